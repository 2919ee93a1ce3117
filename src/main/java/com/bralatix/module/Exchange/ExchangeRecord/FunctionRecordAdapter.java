/*
 * Renders feature exchange records with the shared record row layout, filling only the icon, name,
 * price and time. The car-type, address, status and delete parts of that layout are hidden on
 * every bind. setRecords only stores the list, so the caller must call notifyDataSetChanged
 * itself, as ExchangeRecordForFunctionFragment does.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bralatix.JavaBean.Exchange.FunctionRecord;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class FunctionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until setRecords is called; getItemCount returns 0 while it is null.
     */
    private ArrayList<FunctionRecord> records;

    public FunctionRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference without notifying; the caller is responsible for refreshing the view.
     */
    public final void setRecords(ArrayList<FunctionRecord> records) {
        this.records = records;
    }

    //创建新View,被LayoutManager所调用
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View convertView = inflater.inflate(R.layout.recyclerview_item_exchange_record_list, viewGroup, false);

        FunctionRecordViewHolder vh = new FunctionRecordViewHolder(convertView);
        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FunctionRecordViewHolder viewHolder = (FunctionRecordViewHolder) holder;

        FunctionRecord record = records.get(position);

        // When there is no icon, any pending load for this recycled view is cancelled and the old
        // image cleared, so an icon from another row does not show.
        if (record.getIcon() != null && !record.getIcon().isEmpty()) {
            Picasso.with(context).load(record.getIcon()).into(viewHolder.icon);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.icon);
            viewHolder.icon.setImageDrawable(null);
        }
        viewHolder.nameView.setText(record.getFeatureName());
        viewHolder.priceView.setText(record.getPrice() + "");
        // The time label text is placed directly before the record's parsed time, with no
        // separator added here.
        viewHolder.timeView.setText(context.getString(R.string.exchange_record_time) + record.getParseTime());

        // These are hidden on every bind because feature rows never use them. Hiding them
        // unconditionally also clears any state left in a recycled holder.
        viewHolder.carTypeLayout.setVisibility(View.GONE);
        viewHolder.addressLayout.setVisibility(View.GONE);
        viewHolder.statusView.setVisibility(View.GONE);
        viewHolder.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not look them up again.
     */
    static final class FunctionRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView priceView;
        TextView timeView;
        TextView statusView;
        LinearLayout carTypeLayout;
        LinearLayout addressLayout;
        ImageButton deleteButton;

        public FunctionRecordViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_picture);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            statusView = (TextView) view.findViewById(R.id.tv_status);
            carTypeLayout = (LinearLayout) view.findViewById(R.id.llayout_car_type);
            addressLayout = (LinearLayout) view.findViewById(R.id.llayout_goods_address);
            view.findViewById(R.id.tv_car_type);
            view.findViewById(R.id.tv_address);
            view.findViewById(R.id.tv_express);
            view.findViewById(R.id.tv_express_id);
            view.findViewById(R.id.llayout_remark);
            view.findViewById(R.id.tv_remark);
            deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
        }
    }
}

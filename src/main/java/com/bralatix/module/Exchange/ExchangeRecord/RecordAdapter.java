/*
 * Renders goods exchange records with the shared record row layout. Every bind first hides the
 * optional parts: car type, address, status and delete. Then, for type 1 records that have a
 * recipient, it shows the delivery block, courier details, optional remark and dispatch status.
 * The list is set by reference, and its owner calls notifyDataSetChanged after changing it, as
 * ExchangeRecordForGoodsFragment does when it appends pages.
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
import com.bralatix.JavaBean.Exchange.Record;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;

import java.util.ArrayList;

public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * This is the same list object the goods fragment appends to. It is null until setRecords, and
     * getItemCount maps null to 0.
     */
    private ArrayList<Record> records;

    public RecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final void setRecords(ArrayList<Record> records) {
        this.records = records;
    }

    //创建新View,被LayoutManager所调用
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View convertView = inflater.inflate(R.layout.recyclerview_item_exchange_record_list, viewGroup, false);

        RecordViewHolder vh = new RecordViewHolder(convertView);
        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;

        Record record = records.get(position);

        // Cancelling the request and clearing the image when there is no cover stops a recycled
        // row from showing an earlier record's picture.
        if (record.getCover() != null && !record.getCover().isEmpty()) {
            Picasso.with(context).load(record.getCover()).into(viewHolder.icon);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.icon);
            viewHolder.icon.setImageDrawable(null);
        }
        viewHolder.nameView.setText(record.getItemName());
        viewHolder.priceView.setText(record.getPrice() + "");
        viewHolder.timeView.setText(context.getString(R.string.exchange_record_time) + record.getParseTime());

        // These are reset before the type switch, so a holder reused from a type 1 row does not
        // keep its address or status visible for a record without them.
        viewHolder.carTypeLayout.setVisibility(View.GONE);
        viewHolder.addressLayout.setVisibility(View.GONE);
        viewHolder.statusView.setVisibility(View.GONE);
        viewHolder.deleteButton.setVisibility(View.GONE);

        // Only type 1 gets extra detail; every other type keeps just the basic fields.
        switch (record.getType()) {
            case 1:
                // A type 1 record without a recipient shows neither the delivery block nor a
                // status.
                if (record.getRecipient() != null) {
                    viewHolder.addressLayout.setVisibility(View.VISIBLE);
                    // Converts the stored province, city and area values into display names.
                    // Entries 0, 1 and 2 of the result are used below, in that order.
                    String[] addressNames = CityPickerPopup.lookupAddressNames(context, record.getProvince(), record.getCity(), record.getArea());
                    // Builds two lines. The first has recipient and phone separated by three
                    // spaces. The second has the three region names run together, followed by the
                    // street address.
                    viewHolder.addressView.setText(context.getString(R.string.delivery_people2) + record.getRecipient() + "   " + context.getString(R.string.delivery_phone) + record.getPhone() +
                            "\n"
                            + context.getString(R.string.delivery_address2) + addressNames[0] + addressNames[1] + addressNames[2] + record.getAddress());
                    viewHolder.expressView.setText(record.getExpressCompany());
                    viewHolder.expressIdView.setText(record.getExpressNumber());
                    // The remark row is set visible or gone in both branches because the reset
                    // above does not cover it, and a recycled holder may still show a remark from
                    // another record.
                    if (record.getRemark() != null && !record.getRemark().isEmpty()) {
                        viewHolder.remarkLayout.setVisibility(View.VISIBLE);
                        viewHolder.remarkView.setText(context.getString(R.string.exchange_record_remark) + record.getRemark());
                    } else {
                        viewHolder.remarkLayout.setVisibility(View.GONE);
                    }

                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    // Dispatch status 0 uses the first status text; any other value uses the
                    // second.
                    if (record.getDispatchStatus() == 0) {
                        viewHolder.statusView.setText(R.string.exchange_record_express_status_1);
                    } else {
                        viewHolder.statusView.setText(R.string.exchange_record_express_status_2);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * Holds every child view of the row that this adapter fills. remarkLayout is the one optional
     * part whose visibility is set only inside the type 1 branch.
     */
    static final class RecordViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView priceView;
        TextView timeView;
        TextView statusView;
        LinearLayout carTypeLayout;
        LinearLayout addressLayout;
        TextView addressView;
        TextView expressView;
        TextView expressIdView;
        LinearLayout remarkLayout;
        TextView remarkView;

        ImageButton deleteButton;

        public RecordViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_picture);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            statusView = (TextView) view.findViewById(R.id.tv_status);
            carTypeLayout = (LinearLayout) view.findViewById(R.id.llayout_car_type);
            addressLayout = (LinearLayout) view.findViewById(R.id.llayout_goods_address);
            view.findViewById(R.id.tv_car_type);
            addressView = (TextView) view.findViewById(R.id.tv_address);
            expressView = (TextView) view.findViewById(R.id.tv_express);
            expressIdView = (TextView) view.findViewById(R.id.tv_express_id);
            remarkLayout = (LinearLayout) view.findViewById(R.id.llayout_remark);
            remarkView = (TextView) view.findViewById(R.id.tv_remark);
            deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
        }
    }
}

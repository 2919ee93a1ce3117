/*
 * A RecyclerView adapter with one row type that renders exchange records from a list set by the
 * activity. Each bind loads the cover with Picasso and fills in the name, price and time. It then
 * hides the optional sections and shows them again only for records of type 1 that have a
 * recipient. Those records get the delivery address, with region codes turned into names through
 * CityPickerPopup, plus express details, remark and dispatch status. RecordViewHolder looks its
 * views up once per inflated row.
 */
package com.bralatix.module.Exchange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Exchange.Record;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;

import java.util.ArrayList;

/**
 * 兑换记录适配器
 */

public final class ExchangeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from setRecords, so the activity's appends appear after
     * notifyDataSetChanged. While it is null, getItemCount reports 0.
     */
    private ArrayList<Record> records;

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setRecords(ArrayList<Record> records) {
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(
                inflater.inflate(R.layout.recyclerview_item_exchange_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        Record record = records.get(position);
        // With a null or empty cover, any pending Picasso load into this recycled ImageView is
        // cancelled first. Otherwise a load started for an earlier record could finish and put its
        // image here. The image is then cleared.
        if (record.getCover() == null || record.getCover().isEmpty()) {
            com.squareup.picasso.Picasso.with(context).cancelRequest(viewHolder.cover);
            viewHolder.cover.setImageDrawable(null);
        } else {
            com.squareup.picasso.Picasso.with(context).load(record.getCover()).into(viewHolder.cover);
        }
        viewHolder.nameText.setText(record.getItemName());
        // Appending "" turns the price into text. This matters because setText with an int would
        // be taken as a resource id.
        viewHolder.priceText.setText(record.getPrice() + "");
        viewHolder.timeText.setText(context.getString(R.string.exchange_record_time) + record.getParseTime());
        // Recycled holders keep their old visibility, so the car-type row, address block, status
        // and delete button are hidden on every bind and shown again only as the record needs.
        viewHolder.carTypeLayout.setVisibility(View.GONE);
        viewHolder.goodsAddressLayout.setVisibility(View.GONE);
        viewHolder.statusText.setVisibility(View.GONE);
        viewHolder.deleteButton.setVisibility(View.GONE);
        // Only type 1 shows more than the basic fields, and only when a recipient is present.
        // Every other type shows just the cover, name, price and time.
        switch (record.getType()) {
            case 1:
                if (record.getRecipient() != null) {
                    viewHolder.goodsAddressLayout.setVisibility(View.VISIBLE);
                    // The province, city and area codes become names that are joined with no
                    // separator before the street address.
                    String[] codes = CityPickerPopup
                        .lookupAddressNames(context, record.getProvince(), record.getCity(), record.getArea());
                    viewHolder.addressText.setText(
                        context.getString(R.string.delivery_people2) + record.getRecipient() + "     " + context
                            .getString(R.string.delivery_phone) + record.getPhone() + "\n" + context
                            .getString(R.string.delivery_address2) + codes[0] + codes[1] + codes[2] + record
                            .getAddress());
                    // A null express number hides the express row. Otherwise the company and the
                    // number are both shown.
                    if (record.getExpressNumber() == null) {
                        viewHolder.expressLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.expressLayout.setVisibility(View.VISIBLE);
                        viewHolder.expressCompanyText.setText(record.getExpressCompany());
                        viewHolder.expressNumberText.setText(record.getExpressNumber());
                    }
                    if (record.getRemark() == null || record.getRemark().isEmpty()) {
                        viewHolder.remarkLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.remarkLayout.setVisibility(View.VISIBLE);
                        viewHolder.remarkText
                            .setText(context.getString(R.string.exchange_record_remark) + record.getRemark());
                    }
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    // A dispatch status of 0 shows the first status text, and any other value
                    // shows the second.
                    if (record.getDispatchStatus() == 0) {
                        viewHolder.statusText.setText(R.string.exchange_record_express_status_1);
                    } else {
                        viewHolder.statusText.setText(R.string.exchange_record_express_status_2);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    static final class RecordViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView nameText;
        TextView priceText;
        TextView timeText;
        TextView statusText;
        LinearLayout carTypeLayout;
        LinearLayout goodsAddressLayout;
        LinearLayout expressLayout;
        TextView addressText;
        TextView expressCompanyText;
        TextView expressNumberText;
        LinearLayout remarkLayout;
        TextView remarkText;
        ImageButton deleteButton;

        public RecordViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_picture);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            statusText = (TextView) view.findViewById(R.id.tv_status);
            carTypeLayout = (LinearLayout) view.findViewById(R.id.llayout_car_type);
            goodsAddressLayout = (LinearLayout) view.findViewById(R.id.llayout_goods_address);
            expressLayout = (LinearLayout) view.findViewById(R.id.llayout_express);
            // The result is not stored, so no field refers to the car type text view.
            view.findViewById(R.id.tv_car_type);
            addressText = (TextView) view.findViewById(R.id.tv_address);
            expressCompanyText = (TextView) view.findViewById(R.id.tv_express);
            expressNumberText = (TextView) view.findViewById(R.id.tv_express_id);
            remarkLayout = (LinearLayout) view.findViewById(R.id.llayout_remark);
            remarkText = (TextView) view.findViewById(R.id.tv_remark);
            deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
        }
    }
}

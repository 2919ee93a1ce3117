/*
 * Shows lucky-money history records in a list, one row per record with avatar, user name, time,
 * amount and a state label. Rows are reused through a ViewHolder kept as the view's tag. Avatars
 * go through the shared image loader with options built once in the constructor. The record list
 * is held by reference, so records the caller adds show up after notifyDataSetChanged.
 */
package com.bralatix.club;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.JavaBean.Club.ClubLuckyMoneyHistoryRecord;
import com.bralatix.ble.R;

import java.util.List;

public final class LuckyMoneyHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The same list object the caller fills; this adapter only reads it.
     */
    private List<ClubLuckyMoneyHistoryRecord> records;

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    public LuckyMoneyHistoryAdapter(Context context, List<ClubLuckyMoneyHistoryRecord> records) {
        inflater = LayoutInflater.from(context);
        this.records = records;
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        BitmapFactory.Options options = new BitmapFactory.Options();

        // Empty URIs and failed loads both show new_avatar. Images are cached in memory and on
        // disk and downsampled by an integer factor.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .showImageOnFail(R.drawable.new_avatar)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lucky_money_get_detail_item, null);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.usernameView = (TextView) convertView.findViewById(R.id.username);
            viewHolder.recordTimeView = (TextView) convertView.findViewById(R.id.record_time);
            viewHolder.luckyMoneyView = (TextView) convertView.findViewById(R.id.lucky_money);
            viewHolder.luckyMoneyStateView = (TextView) convertView.findViewById(R.id.lucky_money_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ClubLuckyMoneyHistoryRecord record = records.get(position);

        // The avatar is loaded straight into the view, with no tag check as in the member adapter.
        imageLoader.displayImage(record.getAvatar(), viewHolder.avatarView, displayOptions);
        viewHolder.usernameView.setText(record.getUsername());
        viewHolder.recordTimeView.setText(record.getRecordTime());
        // The amount gets the suffix 乐币, so 20 shows as 20乐币. Every row shows the fixed label 已领取,
        // whatever the record's packet status.
        viewHolder.luckyMoneyView.setText(record.getLuckymoney() + "乐币");
        viewHolder.luckyMoneyStateView.setText("已领取");

        return convertView;
    }

    /**
     * Row view references cached once per inflated view.
     */
    final class ViewHolder {
        private ImageView avatarView;
        private TextView usernameView;
        private TextView recordTimeView;
        private TextView luckyMoneyView;
        private TextView luckyMoneyStateView;
    }
}

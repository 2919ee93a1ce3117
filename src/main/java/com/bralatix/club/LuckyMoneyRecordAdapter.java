/*
 * Shows lucky-money records in lucky_money_get_detail_item rows. Each row shows an avatar loaded
 * through the Universal Image Loader, the user name, the record time, the amount followed by a
 * currency label, and a best-luck marker when isBest is 1. Rows are recycled through a view holder
 * kept on the view's tag. The display options set once in the constructor are reused for every
 * avatar.
 */
package com.bralatix.club;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.JavaBean.Club.ClubLuckyMoneyRecord;
import com.bralatix.ble.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public final class LuckyMoneyRecordAdapter extends BaseAdapter {
    /**
     * The fields are private, but the adapter can still read and write them, because Java lets an
     * enclosing class reach a nested class's private members.
     */
    final class LuckyMoneyViewHolder
    {
        private ImageView avatarView;
        private TextView usernameView;
        private TextView timeView;
        private TextView amountView;
        private TextView stateView;
    }

    private LayoutInflater inflater;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private List<ClubLuckyMoneyRecord> records;
    private Context context;

    public LuckyMoneyRecordAdapter(Context ctx, List<ClubLuckyMoneyRecord> records)
    {
        this.inflater = LayoutInflater.from(ctx);
        this.records = records;
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance(); // 实例化imageLoader
        this.context = ctx;
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        // The new_avatar drawable is shown both for an empty URI and for a failed load. Images are
        // subsampled by an integer factor, decoded as RGB_565 and cached in memory and on disc.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.new_avatar)
                .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(bfOptions).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public int getCount()
    {
        return records.size();
    }

    @Override
    public Object getItem(int position)
    {
        return records.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Uses the position as the id, so ids follow list order.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LuckyMoneyViewHolder holder = null;

        // The holder is built only for a newly inflated row. Recycled rows reuse the holder on
        // their tag.
        if (convertView == null)
        {
            holder = new LuckyMoneyViewHolder();
            convertView = inflater.inflate(R.layout.lucky_money_get_detail_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.usernameView = (TextView) convertView.findViewById(R.id.username);
            holder.timeView = (TextView) convertView.findViewById(R.id.record_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.lucky_money);
            holder.stateView = (TextView) convertView.findViewById(R.id.lucky_money_state);

            convertView.setTag(holder);
        }
        else
        {
            holder = (LuckyMoneyViewHolder) convertView.getTag();
        }

        ClubLuckyMoneyRecord record = records.get(position);
        String image = record.getAvatar();
        // A null or empty avatar URI shows new_avatar through showImageForEmptyUri.
        this.imageLoader.displayImage(image, holder.avatarView, this.displayOptions);
        holder.usernameView.setText(record.getUsername());
        holder.timeView.setText(record.getRecordTime());
        // The amount is joined directly to the le_bi label with no space. For example, 5 gives "5"
        // followed by the label.
        holder.amountView.setText(record.getLuckymoney() + context.getString(R.string.le_bi));
        // The colour is set on every bind, so recycled rows always match.
        holder.stateView.setTextColor(context.getResources().getColor(R.color.luckymoney_yellow));
        // Only isBest 1 shows the best-luck text. Any other value sets an empty string, which
        // clears the marker left on a recycled row.
        holder.stateView.setText(record.getIsBest() == 1 ? context.getString(R.string.best_lucky):"");
        return convertView;
    }
}

/*
 * Adapter that shows CampDetailBean entries as rows with name, rank, location, occupied land count
 * and a rounded thumbnail. getView reuses a ViewHolder per row and starts the thumbnail load
 * through a NonViewAware, so CampImageLoadListener sets the bitmap only while the row's tag still
 * matches. When the image URL is missing or loading throws, it falls back to a default drawable.
 * The first view inflated for position 0 is kept in the public firstItemView field.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.bralatix.JavaBean.camp.CampDetailBean;
import com.bralatix.ble.R;
import com.bralatix.util.BadgeView;

import java.util.ArrayList;

public final class CampListAdapter extends BaseAdapter {


    /**
     * Decode target for camp thumbnails, 70 by 70.
     */
    private ImageSize imageSize;
    private DisplayImageOptions displayOptions;




    private Context context;

    private ArrayList<CampDetailBean> camps;

    public CampListAdapter(Context context, ArrayList<CampDetailBean> camps) {
        this.context = context;
        this.camps = camps;

        BitmapFactory.Options bop = new BitmapFactory.Options();

        // EXACTLY_STRETCHED scales the decoded image to the target size, stretching it if needed.
        // RGB_565 halves memory per pixel compared with ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().considerExifParams
                (true).
                imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).
                decodingOptions(bop).resetViewBeforeLoading().build();


        imageSize = new ImageSize(70, 70);
    }

    @Override
    public int getCount() {
        return camps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0, so callers must read camps
        // from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_camp, null);
            // Set only when row 0 is built from a new inflation, not when a recycled view is bound
            // to position 0.
            if (position == 0) {
                firstItemView = convertView;
            }
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.placeText = (TextView) convertView.findViewById(R.id.place);
            holder.tipBadge = (BadgeView) convertView.findViewById(R.id.tip);
            holder.memberText = (TextView) convertView.findViewById(R.id.member);
            holder.rankText = (TextView) convertView.findViewById(R.id.tv_camp_rank);
            holder.campImageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.findViewById(R.id.officialsign);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CampDetailBean camp = camps.get(position);
        holder.tipBadge.hide();

        // Shows the ranking after a localized label and a full-width colon, for example label,
        // then "：", then 3.
        holder.rankText.setText(context.getString(R.string.camp_rank)+"："+(camp.getRanking()));

        String imageUrl = camp.getCampImage();
        // The tag records the URL this row wants so that late results for a previous camp are
        // ignored. The placeholder shows until loading finishes.
        holder.campImageView.setTag(imageUrl);
        holder.campImageView.setImageResource(R.drawable.new_club_avatar);
        // 没有图片地址或加载出错时显示默认图片
        try {
            if (imageUrl!= null && !imageUrl.equals("")) {
                NonViewAware op = new NonViewAware(imageSize, ViewScaleType.CROP);
                imageLoader.displayImage(imageUrl, op, displayOptions, new CampImageLoadListener(imageUrl, holder.campImageView));
            } else
                imageLoader.displayImage("drawable://2130838445",
                        holder.campImageView, displayOptions);
        } catch (Exception e) {
            imageLoader.displayImage("drawable://2130838445",
                    holder.campImageView, displayOptions);

        }
        holder.nameText.setText(camp.getCampName());

        // A non-empty address is shown as it is. Otherwise ByteUtils.formatAddress builds the
        // location from country, province, city and area.
        if (camp.getAddress()!=null&&!camp.getAddress().equals("")){
            holder.placeText.setText(context.getString(R.string.club_place) + ": " +
                    camp.getAddress());
        }else {
            holder.placeText.setText(context.getString(R.string.club_place) + ": " + ByteUtils.formatAddress(context, camp.getCountry(), camp.getProvince(), camp.getCity(),
                            camp.getArea()));
        }
        // The quantity sits between the occupy_land label and the game_kuai unit string.
        holder.memberText.setText(context.getString(R.string.occupy_land)+ ": " + camp
                .getQuantity()+context.getString(R.string.game_kuai));


        holder.tipBadge.hide();



        return convertView;
    }

    /**
     * Null until position 0 is inflated for the first time.
     */
    public View firstItemView;

    final class ViewHolder {
        TextView nameText;
        TextView placeText;
        ImageView campImageView;
        BadgeView tipBadge;
        TextView memberText;
        TextView rankText;
    }
    private ImageLoader imageLoader = ImageLoader.getInstance();
}

/*
 * Binds a list of ClubInfo to item_club rows. Each row keeps a view holder on its tag, so views
 * are found only once. Logos load through the Universal Image Loader, and ClubLogoLoadingListener
 * applies them with rounded corners. The logo view's tag holds the URL the row currently wants,
 * and the listener checks it so a recycled row does not get another club's logo. Unread badges
 * come from the unreadCounts map, which callers fill in directly, keyed by club id.
 */
package com.bralatix.club;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.ble.R;
import com.bralatix.util.BadgeView;

import com.bralatix.util.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClubListAdapter extends BaseAdapter {
    private ArrayList<ClubInfo> clubs;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;
    private Context context;
    /**
     * Package-visible so the owning screen can set it. When it is null, or has no entry for a
     * club, that club gets no badge.
     */
    HashMap<String, Integer> unreadCounts;

    public ClubListAdapter(Context ctx, ArrayList<ClubInfo> clubs) {
        super();
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance(); // 实例化imageLoader
        this.context = ctx;
        this.clubs = clubs; 
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Logos are cached in memory and on disc, rotated by their EXIF data, stretched to the
        // exact target size and decoded as RGB_565 (2 bytes per pixel). resetViewBeforeLoading
        // clears the target before each load.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .resetViewBeforeLoading().build();
        // The 70×70 pixel size the logo is decoded to for the NonViewAware load below.
        imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);
    }

    @Override
    public int getCount() {
        return clubs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so click handlers must read the club from the list
        // passed to the constructor, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubListViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. Its views are looked up
        // once and stored on the tag for later binds.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_club, null);
            holder = new ClubListViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.placeView = (TextView) convertView.findViewById(R.id.place);
            holder.badgeView = (BadgeView) convertView.findViewById(R.id.tip);
            holder.memberView = (TextView) convertView.findViewById(R.id.member);
            holder.logoView = (ImageView) convertView.findViewById(R.id.image);
            holder.officialSign = (RelativeLayout) convertView.findViewById(R.id.officialsign);
            convertView.setTag(holder);
        }
        else {
            holder = (ClubListViewHolder) convertView.getTag();
        }
        ClubInfo club = clubs.get(position);
        // The badge is hidden first so a recycled row does not keep the previous club's count. It
        // is shown again below only if this club has unread items.
        holder.badgeView.hide();
        String image = club.getLogo();
        // The tag is set to this club's URL and the default avatar is shown before the async load
        // starts. A recycled row therefore shows the placeholder until its own logo arrives, and a
        // late result for an older URL is rejected by the listener.
        holder.logoView.setTag(image);
        holder.logoView.setImageResource(R.drawable.new_club_avatar);
        if (image != null && !image.equals("")) {
            try {
                // NonViewAware makes the loader decode the bitmap without attaching it to a view.
                // ClubLogoLoadingListener then sets it on logoView only if the tag still matches.
                com.nostra13.universalimageloader.core.imageaware.NonViewAware displayOptionsTemp = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP);
                imageLoader.displayImage(
                        image,
                        displayOptionsTemp,
                        displayOptions,
                        new ClubLogoLoadingListener(image, holder.logoView));
            } catch (Exception e) { // 未识别的图片
                // If starting the load throws, the row falls back to a fixed drawable URI,
                // displayed directly on the view.
                imageLoader.displayImage("drawable://2130838445", holder.logoView, displayOptions);
            }
        }
        else { // 未识别的图片
            imageLoader.displayImage("drawable://2130838445", holder.logoView, displayOptions);
        }
        holder.nameView.setText(club.getClubName());
        // The stored address is preferred. When it is null or empty, the text is built by
        // ByteUtils.formatAddress from the country, province, city and area fields.
        if (club.getAddress() != null && !club.getAddress().equals("")) {
            holder.placeView.setText(
                    context.getString(R.string.club_place)
                    + ": "
                    + club.getAddress());
        }
        else {
            holder.placeView.setText(
                    context.getString(R.string.club_place)
                    + ": "
                    + ByteUtils.formatAddress(
                            context,
                            club.getCountry(),
                            club.getProvince(),
                            club.getCity(),
                            club.getArea()));
        }
        // The text is the member label, ": ", the count, and then the people label with no space
        // before it. For example, a count of 12 gives label + ": 12" + people label.
        holder.memberView.setText(
                context.getString(R.string.member)
                + ": "
                + "" + club.getMemberCount()
                + context.getString(R.string.people));

        // For example, if unreadCounts maps "c7" to 3, the badge shows "3" with zero margins. A
        // count of 0, or a club id not in the map, leaves the badge hidden.
        if (unreadCounts != null && unreadCounts.containsKey(club.getClubId())) {
            int unreadCount = unreadCounts.get(club.getClubId());
            if (unreadCount != 0) {
                holder.badgeView.setText(String.valueOf(unreadCount));
                holder.badgeView.show();
                holder.badgeView.setBadgeMargin(0, 0);
            }
            else {
                holder.badgeView.hide();
            }
        }
        else {
            holder.badgeView.hide();
        }
        // Only clubType 1 shows the official sign. Any other value hides it, and the visibility is
        // set both ways because rows are recycled.
        if(club.getClubType() == 1){
        	holder.officialSign.setVisibility(View.VISIBLE);
        }else{
        	holder.officialSign.setVisibility(View.GONE);
        }
        return convertView;
    }

    final class ClubListViewHolder {
        TextView nameView;
        TextView placeView;
        TextView memberView;
        BadgeView badgeView;
        ImageView logoView;
        RelativeLayout officialSign;
    }
}

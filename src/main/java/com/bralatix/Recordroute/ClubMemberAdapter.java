/*
 * Fills club-member rows for a list. Each row shows name, age, reward count, user-type icon, a sex
 * badge and an avatar, and opens the member's album when its detail area is tapped. Rows are
 * recycled through a ViewHolder kept in the view tag. Avatars are fetched by the shared Universal
 * Image Loader into a detached 70x70 target and handed to AvatarLoadingListener. That listener
 * paints the head view only if the view's tag still names that URL, so getView must set the tag
 * before starting a load.
 */
package com.bralatix.Recordroute;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.util.ByteUtils;

import com.daimajia.swipe.SwipeLayout;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class ClubMemberAdapter extends BaseAdapter {
    /**
     * Stored as passed in, so the caller's list and this adapter read the same instance by
     * position.
     */
    private ArrayList<ClubMember> members;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * Package-private so ClubMemberClickListener can start activities from it.
     */
    Activity activity;

    public ClubMemberAdapter(Activity activity, ArrayList<ClubMember> members) {
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        this.activity = activity;
        this.members = members;
        // Target size for the detached avatar decode started in getView.
        this.imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();

        // Null or empty URIs show new_avatar, and decoded images use RGB_565 and are cached in
        // memory and on disk.
        this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(bitmapOption)
                .resetViewBeforeLoading()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_club_member, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.age = (TextView) view.findViewById(R.id.old);
            viewHolder.schoolRewardCount = (TextView) view.findViewById(R.id.tv_school_member_reward_count);
            view.findViewById(R.id.type);
            view.findViewById(R.id.typely);
            view.findViewById(R.id.bottom_wrapper);
            viewHolder.detailLayout = (RelativeLayout) view.findViewById(R.id.detail);
            viewHolder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            viewHolder.sex = (ImageView) view.findViewById(R.id.sex);
            viewHolder.head = (ImageView) view.findViewById(R.id.head);
            viewHolder.userType = (ImageView) view.findViewById(R.id.userType);
            viewHolder.sexBackground = (RelativeLayout) view.findViewById(R.id.sexly);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ClubMember info = (ClubMember) getItem(position);
        ByteUtils.setUserTypeIcon(info.getUserType(), viewHolder.userType);

        viewHolder.name.setText(info.getUserName());
        viewHolder.schoolRewardCount.setVisibility(View.VISIBLE);
        // Reward text is the school_reward string, the reward value and the le_bi string joined
        // with no separators.
        viewHolder.schoolRewardCount.setText(activity.getString(R.string.school_reward) + info.getReward() + activity.getString(R.string.le_bi));
        viewHolder.age.setText(info.getAge() + "");
        // Sex 2 gets the female icon and background; any other value, including 0 or unknown
        // codes, gets the male ones.
        if (info.getSex() == 2) {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.drawable.club_woman);
            viewHolder.sexBackground.setBackgroundResource(R.drawable.round_background_sex_female);
        } else {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.drawable.club_man);
            viewHolder.sexBackground.setBackgroundResource(R.drawable.round_background_sex_male);
        }
        String url = info.getAvatar();
        // Tag and placeholder are set before any load, so a recycled row does not keep the
        // previous member's avatar, and a late result for an older URL fails
        // AvatarLoadingListener's tag check.
        viewHolder.head.setTag(url);
        viewHolder.head.setImageResource(R.drawable.new_avatar);

        // The load targets a NonViewAware of imageSize rather than the ImageView, so the loader
        // does not draw into the view itself; the listener does that after rounding.
        if (url != null && !url.equals("")) {
            try {

                AvatarLoadingListener listener = new AvatarLoadingListener(url, viewHolder.head);
                imageLoader.displayImage(url, new com.nostra13.universalimageloader.core.imageaware.NonViewAware(imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP), displayOptions, listener);
            } catch (Exception e) {
                imageLoader.displayImage("drawable://2130838443", viewHolder.head, displayOptions);
            }

        } else {
            imageLoader.displayImage("drawable://2130838443", viewHolder.head, displayOptions);
        }
        // A fresh listener per bind captures this position's member, so a tap on a recycled row
        // opens the member now shown.
        viewHolder.detailLayout.setOnClickListener(new ClubMemberClickListener(this, info));
        // Swiping is turned off for every row.
        viewHolder.swipeLayout.setSwipeEnabled(false);
        return view;
    }

    /**
     * Child views of one row, found once when the row is inflated and kept in its tag.
     */
    final class ViewHolder {
        TextView name;
        TextView age;
        ImageView sex;
        SwipeLayout swipeLayout;
        RelativeLayout detailLayout;
        RelativeLayout sexBackground;
        ImageView head;
        ImageView userType;
        public TextView schoolRewardCount;
    }
}

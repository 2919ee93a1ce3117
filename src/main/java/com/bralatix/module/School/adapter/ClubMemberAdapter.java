/*
 * Fills club member list rows with name, age, reward, sex badge, user type icon and avatar,
 * reusing row views through a holder stored in each view's tag. Avatars are loaded asynchronously
 * into an off-screen target. AvatarLoadListener then applies the bitmap only if the row's tag
 * still names that URL. Tapping a row's detail area goes to MemberClickListener, which reads this
 * adapter's activity field to start the album screen.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.ByteUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;

import java.util.ArrayList;


/**
 * 锦囊成员适配器
 */
public final class ClubMemberAdapter extends BaseAdapter {
    /**
     * Package-private so MemberClickListener can launch activities from it.
     */
    Activity activity;
    private ArrayList<ClubMember> members;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;

    public ClubMemberAdapter(Activity activity, ArrayList<ClubMember> members) {
        super();
        this.activity = activity;
        this.members = members;
        // Target decode size for the off-screen avatar load, 70 by 70 pixels.
        this.imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        // Empty URIs show the default avatar, bitmaps are cached in memory and on disk, and
        // RGB_565 stores two bytes per pixel with no alpha.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(decodingOptions)
                .resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public final int getCount() {
        return members.size();
    }

    @Override
    public final Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        // Lookups run only when a new row is inflated; recycled rows reuse the holder from the
        // view tag.
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = View.inflate(activity, R.layout.item_club_member, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.age = (TextView) convertView.findViewById(R.id.old);
            holder.rewardCount = (TextView) convertView.findViewById(R.id.tv_school_member_reward_count);
            convertView.findViewById(R.id.type);
            convertView.findViewById(R.id.typely);
            convertView.findViewById(R.id.bottom_wrapper);
            holder.detail = (RelativeLayout) convertView.findViewById(R.id.detail);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
            holder.userTypeIcon = (ImageView) convertView.findViewById(R.id.userType);
            holder.sexBackground = (RelativeLayout) convertView.findViewById(R.id.sexly);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // Every field below is rewritten on each bind because a recycled row still holds the
        // previous member's values.
        ClubMember m = (ClubMember)getItem(position);
        ByteUtils.setUserTypeIcon(m.getUserType(), holder.userTypeIcon);
        holder.name.setText(m.getUserName());
        holder.rewardCount.setVisibility(View.VISIBLE);
        // The label is the reward prefix string, the number, then the currency string, so a reward
        // of 5 renders as prefix, "5", suffix.
        holder.rewardCount.setText(activity.getString(R.string.school_reward) + m.getReward() + activity.getString(R.string.le_bi));
        holder.age.setText(m.getAge() + "");
        // Any value other than 2, including zero or unknown, gets the male icon and background.
        if (m.getSex() == 2) {// 女：2
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.club_woman);
            holder.sexBackground.setBackgroundResource(R.drawable.round_background_sex_female);
        } else {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.club_man);
            holder.sexBackground.setBackgroundResource(R.drawable.round_background_sex_male);
        }

        String ava = m.getAvatar();
        // The tag must be set before loading starts so the listener can detect, on completion,
        // that this row now shows a different member.
        holder.avatarView.setTag(ava);
        // Clears a recycled row's old avatar so it isn't shown while the new one loads.
        holder.avatarView.setImageResource(R.drawable.new_avatar);
        // Without an avatar, or if loading fails, show the default drawable
        if (ava != null && !ava.equals("")) {
            try {
                ImageView av = holder.avatarView;
                // The off-screen target keeps the loader from writing into the view directly,
                // leaving the listener to round the corners and apply the bitmap.
                com.nostra13.universalimageloader.core.imageaware.NonViewAware options = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP);
                imageLoader.displayImage(ava, options, displayOptions, new AvatarLoadListener(ava, av));
            } catch (Exception e) {
                // If starting the load throws, a fixed drawable resource URI is shown directly in
                // the view instead.
                imageLoader.displayImage("drawable://2130838443", holder.avatarView, displayOptions);
            }
        } else imageLoader.displayImage("drawable://2130838443", holder.avatarView, displayOptions);
        // A new listener is created on each bind so the click opens the member now shown in this
        // row, not one from an earlier bind.
        holder.detail.setOnClickListener(new MemberClickListener(this, m));
        // Swiping is turned off, so the row's hidden bottom panel stays closed.
        holder.swipeLayout.setSwipeEnabled(false);
        return convertView;
    }

    /**
     * Caches the row's child views so getView avoids repeated lookups.
     */
    final class MemberViewHolder {
        TextView name;
        TextView age;
        public TextView rewardCount;
        ImageView sexIcon;
        ImageView avatarView;
        ImageView userTypeIcon;
        RelativeLayout sexBackground;
        RelativeLayout detail;
        SwipeLayout swipeLayout;
    }
}

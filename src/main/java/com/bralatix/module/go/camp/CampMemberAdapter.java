/*
 * Builds the rows of a camp's member list for CampMemberActivity, reusing row views through a
 * ViewHolder kept in each view's tag. Each row shows the name, contribution and role label, plus a
 * section header before the first ordinary member that follows a manager. Avatars are loaded
 * through Universal Image Loader and rounded by RoundedAvatarLoadListener. A tap on the detail
 * area opens the profile through MemberProfileClickListener. On swipe-enabled rows, the bottom
 * menu posts to the shared handler through MemberActionClickListener. The member list is stored as
 * passed, so callers change it and then notify the adapter.
 */
package com.bralatix.module.go.camp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.daimajia.swipe.SwipeLayout;
import com.bralatix.JavaBean.camp.CampMemberBean;
import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 战队会员列表
 */
public final class CampMemberAdapter extends BaseAdapter {

    private ArrayList<CampMemberBean> members;
    /**
     * Package-visible so MemberProfileClickListener can open its dialog in this activity.
     */
    CampMemberActivity activity;
    /**
     * Receives the what 1 messages that MemberActionClickListener builds; package-visible for that
     * listener.
     */
    Handler handler;
    /**
     * When false, no row can be swiped open, whatever its position.
     */
    boolean showSwipe;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Decode size for avatars, 70 by 70.
     */
    private ImageSize imageSize;
    private DisplayImageOptions displayOptions;

    /**
     * Constructor
     *
     * @param activity  CampMemberActivity
     * @param members   会员列表
     * @param handler   菜单点击的消息处理
     * @param showSwipe 是否显示滑动菜单
     */
    public CampMemberAdapter(Activity activity, ArrayList<CampMemberBean> members, Handler handler,
                             boolean showSwipe) {
        // The cast requires the caller to be a CampMemberActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (CampMemberActivity) activity;
        this.members = members;
        this.handler = handler;
        this.showSwipe = showSwipe;
        imageSize = new ImageSize(70, 70);
        BitmapFactory.Options op = new BitmapFactory.Options();
        // Shared by every avatar load: the default avatar for an empty URI, memory and disk
        // caching, and RGB_565, which takes two bytes per pixel instead of four with ARGB_8888.
        displayOptions =
                new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.new_avatar)
                        .cacheInMemory()
                        .cacheOnDisc().considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(op).resetViewBeforeLoading()
                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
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
        // Every row reports id 0, so the id passed to item listeners carries no meaning.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no view to recycle; otherwise the ViewHolder from
        // its tag saves repeated findViewById lookups.
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.item_camp_member, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.oldView = (TextView) convertView.findViewById(R.id.old);
            convertView.findViewById(R.id.type);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.tv_member_level);
            viewHolder.typeLayout = (LinearLayout) convertView.findViewById(R.id.typely);
            viewHolder.bottomWrapper = (LinearLayout) convertView.findViewById(R.id.bottom_wrapper);
            viewHolder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.detail);
            viewHolder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            convertView.findViewById(R.id.sex);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.head);
            convertView.findViewById(R.id.userType);
            convertView.findViewById(R.id.sexly);
            viewHolder.contributionView = (TextView) convertView.findViewById(R.id.tv_member_contribution);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CampMemberBean member = (CampMemberBean) getItem(position);
        viewHolder.nameView.setText(member.getUserName());
        viewHolder.contributionView.setText(activity.getString(R.string.game_contribution) + ":"
                + member.getContribution());
        // 设置头像，会员等级，和会员类型
        viewHolder.oldView.setVisibility(View.GONE);
        // Both are reset to hidden before the role checks, because a recycled row may still show
        // the header from the member it displayed before.
        viewHolder.typeLayout.setVisibility(View.GONE);
        // The captain label needs both position 0 and isManager 1. The ordinary-member branch
        // takes isManager 0 at any position, and the remaining cases only hide the header.
        if (position == 0 && member.getIsManager() == 1) {
            // 队长
            viewHolder.levelView.setTextColor(activity.getResources().getColor(R.color.game_orange));
            viewHolder.levelView.setText(activity.getString(R.string.camp_manager));
        } else if (member.getIsManager() == 0) {
            // 队员
            viewHolder.levelView.setTextColor(activity.getResources().getColor(R.color.game_text_blue));
            viewHolder.levelView.setText(activity.getString(R.string.member));
            // 上一个member是队长时，这是第一个普通会员
            if (position != 0) {
                // The header marks the boundary between managers and ordinary members. With rows
                // [manager, member, member], row 1 has a manager above it and shows the header,
                // while row 2 has a member above it and hides it.
                CampMemberBean parentMember = members.get(position - 1);
                if (parentMember.getIsManager() == 1) {
                    // 显示其他会员
                    viewHolder.typeLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.typeLayout.setVisibility(View.GONE);
                }
            }

        } else {
            viewHolder.typeLayout.setVisibility(View.GONE);
        }

        // 替换头像
        String url = member.getAvatar();
        // The URL goes into the tag so RoundedAvatarLoadListener can tell whether this ImageView
        // still shows the same member when the download finishes.
        viewHolder.avatarView.setTag(url);
        // The default avatar is set at once, so a recycled row does not keep the previous member's
        // picture while the new one loads.
        viewHolder.avatarView.setImageResource(R.drawable.new_avatar);
        if (url != null && !url.equals("")) {
            try {
                // Loading into a NonViewAware of 70 by 70 leaves the ImageView alone; only the
                // listener's callback puts the rounded bitmap into it.
                NonViewAware options = new NonViewAware(imageSize, ViewScaleType.CROP);
                imageLoader.displayImage(url, options, displayOptions, new RoundedAvatarLoadListener(url, viewHolder.avatarView));
            } catch (Exception e) {
                // If starting the load throws, the default avatar is displayed through the loader
                // instead.
                imageLoader.displayImage("drawable://" + R.drawable.new_avatar, viewHolder.avatarView, displayOptions);
            }
        } else {
            imageLoader.displayImage("drawable://" + R.drawable.new_avatar, viewHolder.avatarView, displayOptions);
        }

        // 档案
        viewHolder.detailLayout.setOnClickListener(new MemberProfileClickListener(this, member));

        // 右侧菜单，第一个会员没有权限，普通会员也没有权限
        if (position == 0 || !showSwipe) {
            viewHolder.swipeLayout.setSwipeEnabled(false);
        } else {
            viewHolder.swipeLayout.setSwipeEnabled(true);
            // With LayDown, the menu stays fixed under the row while the surface slides off it.
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The listener carries this row's position and member, which end up in the handler
            // message.
            viewHolder.bottomWrapper.setOnClickListener(new MemberActionClickListener(this, position, member));
        }
        return convertView;
    }

    // ----------------------------------View Holder-----------------------------
    static final class ViewHolder {
        TextView nameView;
        TextView oldView;
        TextView levelView;
        SwipeLayout swipeLayout;
        LinearLayout typeLayout;
        LinearLayout bottomWrapper;
        ImageView avatarView;
        RelativeLayout detailLayout;
        TextView contributionView;
    }
}

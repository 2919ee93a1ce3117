/*
 * Binds ClubMember entries to item_club_member2 rows that can swipe to show a kick action. In mode
 * 0, a role header appears above the first manager and above the first ordinary member, and this
 * works only when managers come before members in the list. A tap on the detail area goes to
 * ClubMemberItemClickListener2. When swiping is enabled, a tap on the revealed bottom area sends a
 * kick request to the supplied Handler through KickRequestClickListener. setMembers swaps the
 * backing list, for example to show filtered results, and callers then call notifyDataSetChanged.
 */
package com.bralatix.club;

import android.annotation.SuppressLint;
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

import com.daimajia.swipe.SwipeLayout;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class ClubMemberAdapter2 extends BaseAdapter {

    final class ClubMemberViewHolder
    {
        TextView nameView, ageView, roleView;
        SwipeLayout swipeLayout;
        LinearLayout roleBar, bottomWrapper;
        UserHeadRelativelayout headView;
        ImageView sexView;
        RelativeLayout sexBackground, detailLayout;
    }

    /**
     * Package-visible because ClubMemberItemClickListener2 uses it to start screens or to set a
     * result and finish.
     */
    Activity activity;
    private ArrayList<ClubMember> members;
    /**
     * Receives the kick messages (what 1) built by KickRequestClickListener.
     */
    Handler handler;
    boolean swipeEnabled;
    /**
     * 0 shows role headers. hideRoleLabels sets 1, and nothing in this class sets it back to 0.
     */
    private int mode = 0;

    public ClubMemberAdapter2(Activity ctx, ArrayList<ClubMember> data, Handler handler, boolean swipable)
    {
        super();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        this.activity = ctx;
        this.members = data;
        this.handler = handler;
        this.swipeEnabled = swipable;
        new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);
        BitmapFactory.Options options = new BitmapFactory.Options();
        new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public int getCount()
    {
        return members.size();
    }
    /**
     * Only replaces the reference. The caller must notify the adapter for the rows to change.
     */
    public void setMembers(ArrayList<ClubMember> members){
    	this.members = members;
    }
    @Override
    public Object getItem(int position)
    {
        // Reads from the current list, which may be a filtered one. ClubMemberPickListener relies
        // on this to match the rows on screen.
        return members.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ClubMemberViewHolder holder = null;

        // The holder is created once per inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null)
        {
            convertView = View.inflate(activity, R.layout.item_club_member2, null);
            holder = new ClubMemberViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.ageView = (TextView) convertView.findViewById(R.id.old);
            holder.roleView = (TextView) convertView.findViewById(R.id.type);
            holder.roleBar = (LinearLayout) convertView.findViewById(R.id.typely);
            holder.bottomWrapper = (LinearLayout) convertView.findViewById(R.id.bottom_wrapper);
            holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.detail);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            holder.sexView = (ImageView) convertView.findViewById(R.id.sex);
            holder.headView = (UserHeadRelativelayout) convertView.findViewById(R.id.head);
            holder.sexBackground = (RelativeLayout) convertView.findViewById(R.id.sexly);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ClubMemberViewHolder) convertView.getTag();
        }

        ClubMember member = (ClubMember) getItem(position);
        holder.nameView.setText(member.getUserName());
        holder.ageView.setText("" + member.getAge());
        // For example, with managers A and B followed by members C and D: A at position 0 gets the
        // manager header; B gets none; C, coming after manager B, gets the member header; D,
        // coming after member C, gets none. With no managers, the member at position 0 gets the
        // member header.
        if (mode == 0) {
            if (position == 0 && member.getIsManager() == 1) {
                holder.roleBar.setVisibility(View.VISIBLE);
                holder.roleView.setText(activity.getString(R.string.manager));
            }
            else if (member.getIsManager() == 0) {
                if (position == 0) {
                    holder.roleBar.setVisibility(View.VISIBLE);
                    holder.roleView.setText(activity.getString(R.string.member));
                }
                else if (members.get(position - 1).getIsManager() == 1) {
                    holder.roleBar.setVisibility(View.VISIBLE);
                    holder.roleView.setText(activity.getString(R.string.member));
                }
                else {
                    holder.roleBar.setVisibility(View.GONE);
                }
            }
            else {
                holder.roleBar.setVisibility(View.GONE);
            }
        }
        else {
            holder.roleBar.setVisibility(View.GONE);
        }
        // Only sex 2 gives the female icon and background. Every other value, including 0, gives
        // the male ones.
        if (member.getSex() == 2) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.drawable.club_woman);
            holder.sexBackground.setBackgroundResource(R.drawable.round_background_sex_female);
        }else{
        	holder.sexView.setVisibility(View.VISIBLE);
        	holder.sexView.setImageResource(R.drawable.club_man);
        	holder.sexBackground.setBackgroundResource(R.drawable.round_background_sex_male);
        }

        // 头像
        String image = member.getAvatar();
        holder.headView.setTag(image);
        holder.headView.setHeadUrl(image);
        holder.headView.setUserType(member.getUserType());
        // A new listener is made on every bind, so a recycled row always opens the member it now
        // shows and not the member it showed before.
        holder.detailLayout.setOnClickListener(new ClubMemberItemClickListener2(this, member));
        // Swiping is set on or off on every bind because recycled rows keep their earlier state.
        if (!swipeEnabled) {
            holder.swipeLayout.setSwipeEnabled(false);
        }
        else {
            holder.swipeLayout.setSwipeEnabled(true);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The position and member are captured here and end up as arg1 and obj of the kick
            // message.
            holder.bottomWrapper.setOnClickListener(new KickRequestClickListener(this, position, member));
        }
        return convertView;
    }

    /**
     * 去掉角色标识（隐藏）
     */
    public void hideRoleLabels() {
        // Takes effect on the next getView, so rows already on screen keep their headers until the
        // adapter is notified.
        this.mode = 1;
    }

}

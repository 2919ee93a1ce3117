/*
 * Fills a horizontal list of activity cards for the discovery screen. FindFragment creates the
 * adapter, then passes the loaded list through setActivities and calls notifyDataSetChanged
 * itself. Each bind loads the cover with Picasso or a default picture, shows at most one corner
 * badge, writes name, date, address, coin amount and member counts, and sets a click listener. The
 * list is held by reference and is only read here.
 */
package com.bralatix.module.FindFragment;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.util.TimeUtil;

import java.util.ArrayList;

/**
 * Item views are always this file's ViewHolder, because onCreateViewHolder builds no other type.
 */
public final class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context                   context;
    private LayoutInflater    inflater;
    /**
     * Stays null until setActivities is called; getItemCount treats null as an empty list.
     */
    private ArrayList<Activity> activities;

    public ActivityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards, as FindFragment does.
     */
    public final void setActivities(ArrayList<Activity> activities) {
        this.activities = activities;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recyclerview_item_find_activity, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        // This cast cannot fail, because onCreateViewHolder builds only ViewHolder.
        ViewHolder holder = (ViewHolder) rvHolder;
        Activity activity = activities.get(position);
        if (activity.getCover() != null && !activity.getCover().isEmpty()) {
            Picasso.with(context)
                    .load(activity.getCover())
                    .tag(context)
                    .into(holder.ivPicture);
        } else {
            holder.ivPicture.setImageResource(R.drawable.background_picture_user_information);
        }
        // Holders are recycled, so the badge is hidden first; otherwise a badge from an earlier
        // row would stay on a row that has neither flag.
        holder.ivTag.setVisibility(View.GONE);
        // The official badge wins over the club badge when both flags are 1.
        if (activity.getCreateFrom() == 1) {
            holder.ivTag.setVisibility(View.VISIBLE);
            holder.ivTag.setImageResource(R.drawable.events_list_official);
        } else if (activity.getIsClub() == 1) {
            holder.ivTag.setVisibility(View.VISIBLE);
            holder.ivTag.setImageResource(R.drawable.events_list_club);
        } else if (activity.getIsNewest() == 1) {
        }
        holder.tvName.setText(activity.getTaskName());
        // Keeps the first ten characters of the formatted timestamp, which is the date part if
        // formatTimestamp starts with the date.
        try { holder.tvTime.setText(TimeUtil.formatTimestamp(activity.getStartTime()).substring(0, 10)); } catch (NumberFormatException e) { e.printStackTrace(); }
        holder.tvAddress.setText(activity.getAddress());
        // The amount comes first and the quantifier follows, for example money 30 gives "30"
        // followed by the coin_quantifier string.
        holder.tvCoin.setText(activity.getMoney() + context.getString(R.string.coin_quantifier));
        holder.tvMember.setText(activity.getJoinCount() + "");
        // A limit of zero or less hides the slash and the limit, and INVISIBLE keeps their space.
        // A limit of 20 with 5 joined shows "5", the slash and "20".
        if (activity.getLimitNumber() <= 0) {
            holder.tvMemberlashes.setVisibility(View.INVISIBLE);
            holder.tvMemberAccount.setVisibility(View.INVISIBLE);
        } else {
            holder.tvMemberlashes.setVisibility(View.VISIBLE);
            holder.tvMemberAccount.setVisibility(View.VISIBLE);
            holder.tvMemberAccount.setText(activity.getLimitNumber() + "");
        }
        holder.cardview.setOnClickListener(new ActivityLaunchListener(this));
    }

    @Override
    public final int getItemCount() {
        // Returns 0 before any list is set, so onBindViewHolder is never called with a null list.
        return activities != null ? activities.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_name)
        TextView  tvName;
        @BindView(R.id.tv_time)
        TextView    tvTime;
        @BindView(R.id.tv_address)
        TextView    tvAddress;
        @BindView(R.id.tv_coin)
        TextView    tvCoin;
        @BindView(R.id.tv_member)
        TextView    tvMember;
        @BindView(R.id.tv_member_slashes)
        TextView    tvMemberlashes;
        @BindView(R.id.tv_member_account)
        TextView    tvMemberAccount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView once per holder, so onBindViewHolder only
            // sets content.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds a list of activity records to cards in a RecyclerView. Each card shows the cover, creator,
 * tag, time, address, reward, cost and member count. Its apply button takes one state from the
 * record's finished, expired, started and joined flags. For records the user has not joined,
 * binding also wires an inline form with a car-type wheel and a city picker whose choices feed
 * ApplyClickListener. The data and filter items come from setters, and each card's click handling
 * lives in separate listener classes that are given this adapter.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.Widget.WheelPickerPopup;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;

import java.util.ArrayList;

public final class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     Context context;
    private LayoutInflater inflater;
    private ArrayList<Activity> activities;
    /**
     * Car-type choices for the wheel picker; while null, the pickers built in onBindViewHolder get
     * no items.
     */
    private String[] filterItems;


    public ActivityAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged afterwards, as
     * ActivityActivity1 does.
     */
    public final void setActivities(final ArrayList<Activity> p_activities) {
        activities = p_activities;
    }
    public final void setFilterItems(final String[] items) {
        filterItems=items;
        // Rebinds every card because each bind copies filterItems into a newly made picker;
        // passing null skips the refresh.
        if(filterItems!=null)notifyDataSetChanged();
    }

    /**
     * Public callback slot; nothing in this class assigns or calls it.
     */
    public ItemActionListener listener;
    public interface ItemActionListener{
        void onItemSelected(int position);
        void onActivityClick(Activity activity);
        void onActivityApply(Activity activity,String name, String phone, String car, String address, String cost, String remark, String area);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = inflater.inflate(R.layout.recyclerview_item_activity, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final com.bralatix.JavaBean.Activity.Activity activity = activities.get(position);
        // With no cover URL, any pending Picasso load for this view is cancelled first, so a
        // recycled card's earlier request cannot land after the placeholder is set.
        if(activity.getCover()!=null&&!activity.getCover().isEmpty()){
            Picasso.with(context).load(activity.getCover()).tag(context).into(holder.ivPicture);
        }else{
            Picasso.with(context).cancelRequest(holder.ivPicture);
            holder.ivPicture.setImageResource(R.drawable.background_picture_user_information);
        }

        if(activity.getAvatar()!=null&&!activity.getAvatar().isEmpty()){
            holder.ivUserAvater.setImageURI(activity.getAvatar());
        }else{
            holder.ivUserAvater.setImageResource(R.drawable.new_avatar);
        }
        holder.tvUserName.setText(activity.getUserName());
        holder.ivUserAvater.setOnClickListener(new AlbumClickListener2(this,activity));

        holder.ivTag.setVisibility(View.GONE);
        // Official (createFrom 1) outranks club: a record that is both shows only the official
        // tag, and the tag stays hidden when neither applies.
        if (activity.getCreateFrom()==1) {
            holder.ivTag.setVisibility(View.VISIBLE);
            holder.ivTag.setImageResource(R.drawable.events_list_official);
        } else if (activity.getIsClub() == 1) {
            holder.ivTag.setVisibility(View.VISIBLE);
            holder.ivTag.setImageResource(R.drawable.events_list_club);
        } else if (activity.getIsNewest() == 1) {}
        holder.tvName.setText(activity.getTaskName());
        // If formatting throws NumberFormatException, the view keeps whatever text it already had
        // instead of failing the whole bind.
        try { holder.tvTime.setText(TimeUtil.formatTimestamp(activity.getStartTime())); } catch (NumberFormatException e) { e.printStackTrace(); }
        holder.tvAddress.setText(activity.getAddress());
        holder.tvCoin.setText(activity.getMoney() + context.getString(R.string.coin_quantifier));
        holder.tvCost.setText(activity.getCost());
        holder.tvMember.setText(activity.getJoinCount()+"");

        // A limit of 0 or less hides the separator and limit views. With 5 joined and a limit of 0
        // only 5 shows; with a limit of 20 both 5 and 20 show.
        if (activity.getLimitNumber() <= 0) {
            holder.tvMemberlashes.setVisibility(View.INVISIBLE);
            holder.tvMemberAccount.setVisibility(View.INVISIBLE);
        } else {
            holder.tvMemberlashes.setVisibility(View.VISIBLE);
            holder.tvMemberAccount.setVisibility(View.VISIBLE);
            holder.tvMemberAccount.setText(activity.getLimitNumber()+"");
        }
        // Joined users fill a six-column grid. A new UserAdapter on each bind keeps a recycled
        // card from showing another record's users, and a missing join list leaves the grid empty.
        holder.recyclerViewMember.setLayoutManager(new FullyGridLayoutManager(context,6));
        UserAdapter adapter = new UserAdapter(context);
        if(activity.getJoinList()!=null)adapter.setUsers(activity.getJoinList().getData());
        holder.recyclerViewMember.setAdapter(adapter);

        holder.btnMemberAccount.setOnClickListener(new ActivityMemberClickListener(this,activity));
        holder.recyclerViewMember.setOnClickListener(new ActivityMemberListClickListener(this,activity));
        ViewHelper.applyPressDim(holder.tvApply);
        // The chain runs in priority order: finished, expired, started (sign), not joined (apply),
        // then joined (quit, or modify for the creator). For example, a record with isFinished 1
        // and isJoin 0 shows finished.
        if (activity.getIsFinished() == 1) {//呈灰色不可点击
            holder.tvApply.setBackgroundResource(R.drawable.shape_circle_gray);
            holder.tvApply.setText(R.string.events_finished);
            holder.tvApply.setOnTouchListener(null);
        } else if (activity.getIsExpired() == 1) {
            holder.tvApply.setBackgroundResource(R.drawable.shape_circle_gray);
            holder.tvApply.setText(R.string.events_expired);
            holder.tvApply.setOnTouchListener(null);
        } else if (activity.getIsStart()==1) {
            holder.tvApply.setBackgroundResource(R.drawable.shape_circle_orange_deep);
            holder.tvApply.setText(R.string.events_sign);
            ViewHelper.applyPressFade(holder.tvApply);
        } else if (activity.getIsJoin() == 0) {
            holder.tvApply.setBackgroundResource(R.drawable.shape_circle_orange_deep);
            holder.tvApply.setText(R.string.events_apply);
            ViewHelper.applyPressFade(holder.tvApply);
        } else if (activity.getIsJoin() == 1) {
            holder.tvApply.setBackgroundResource(R.drawable.shape_circle_orange_deep);
            ViewHelper.applyPressFade(holder.tvApply);
            // Needs AppConstants.currentUser to be set. The creator sees modify instead of quit.
            if(!AppConstants.currentUser.getUserId().equals(activity.getUserId())){
                holder.tvApply.setText(R.string.events_quit);
            }else{
                holder.tvApply.setText(R.string.events_modify);
            }
        }
        // Finished or expired cards get no new click listener. All other states send clicks to
        // JoinClickListener along with this card's holder.
        if (activity.getIsFinished() == 1 || activity.getIsExpired() == 1) {
            holder.tvApply.setClickable(false);
        } else {
            holder.tvApply.setClickable(true);
            holder.tvApply.setOnClickListener(new JoinClickListener(this,activity,holder));
        }
        if (activity.getIsFinished() == 1 || activity.getIsExpired() == 1) {
            holder.cardview.setOnLongClickListener(null);
        } else {
            // Only the creator of an activity that is still open gets a long-press handler, which
            // receives the record and its position.
            if(AppConstants.currentUser.getUserId().equals(activity.getUserId())){
                holder.cardview.setOnLongClickListener(new ActivityLongClickListener(this,activity,position));
            }else{
                holder.cardview.setOnLongClickListener(null);
            }
        }


        if (activity.getIsJoin() == 0) {
            // A blank Activity used only to carry the area picked in the city picker through to
            // ApplyClickListener.
            final Activity chosenArea = new Activity();
            final WheelPickerPopup wheelPickerPopup = new WheelPickerPopup(context);
            if(filterItems!=null)wheelPickerPopup.setItems(filterItems);
            // Requires context to be an android.app.Activity; otherwise this cast throws
            // ClassCastException.
            final CityPickerPopup cityPickerPopup = new CityPickerPopup((android.app.Activity) context,null,0);
            cityPickerPopup.setAnimationStyle(R.style.style_date_anim);
            holder.tvCarType.setOnClickListener(new DialogDismissClickListener(wheelPickerPopup));
            holder.tvArea.setOnClickListener(new ConfirmClickListener(cityPickerPopup));
            wheelPickerPopup.listener=new CarTypeSelectListener(this,holder);
            cityPickerPopup.listener=new AreaSelectListener(this,chosenArea,holder);
            holder.tvConfirm.setOnClickListener(new ApplyClickListener(this,holder,activity,chosenArea));
            holder.tvCancel.setOnClickListener(new ToggleApplyClickListener(holder));
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before setActivities
        // has supplied data.
        return activities != null ? activities.size() : 0;
    }



    /**
     * Holds every view of recyclerview_item_activity, including the inline apply form; ButterKnife
     * binds them once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.iv_user_avater)
        SimpleDraweeView ivUserAvater;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(R.id.tv_member)
        TextView tvMember;
        @BindView(R.id.tv_member_slashes)
        TextView tvMemberlashes;
        @BindView(R.id.tv_member_account)
        TextView tvMemberAccount;
        @BindView(R.id.btn_member_account)
        TextView btnMemberAccount;
        @BindView(R.id.recyclerView_member)
        RecyclerView recyclerViewMember;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.llayout_apply)
        LinearLayout llayoutApply;
        @BindView(R.id.llayout_content)
        RelativeLayout llayoutContent;
        @BindView(R.id.edt_name)
        EditText edtName;

        @BindView(R.id.edt_phone)
        EditText edtPhone;

        @BindView(R.id.tv_area)
        TextView tvArea;

        @BindView(R.id.tv_car_type)
        TextView tvCarType;

        @BindView(R.id.tv_confirm)
        TextView tvConfirm;

        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

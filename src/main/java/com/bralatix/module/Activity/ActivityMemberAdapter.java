/*
 * Shows the members who joined an activity as a RecyclerView list, one row per UserData from the
 * activity's join list. setActivity stores the activity, takes the member list from its join list
 * and redraws everything. getItemCount reports zero until a list exists, so no row is bound before
 * then. Each row's click opens that member's album through UserAlbumClickListener, which starts
 * the screen from this adapter's context field.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

/**
 * 活动车友信息列表适配器
 */

public final class ActivityMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /** 上下文对象 */
    Context context;

    /** 车友数据列表 */
    private ArrayList<UserData> userList;

    /** LayoutInflater */
    private LayoutInflater inflater;

    /** 活动信息 */
    private Activity activity;


    /**
     * The inflater is created once from the given context and reused for every row.
     */
    public ActivityMemberAdapter(Context mContext)
    {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public final void setActivity(Activity acti)
    {
        this.activity = acti;
        // If the activity or its join list is null, userList keeps its previous value (null on the
        // first call), but notifyDataSetChanged still runs.
        if(activity != null && activity.getJoinList() != null) {
            userList = activity.getJoinList().getData();
        }
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new MemberViewHolder(inflater.inflate(R.layout.recyclerview_item_activity_member, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // position indexes userList directly; it stays in range because getItemCount returned this
        // same list's size.
        final UserData userData = userList.get(position);

        // A null or empty avatar falls back to the bundled new_avatar drawable; any other value is
        // loaded as a URI.
        if(userData.getAvatar() == null
                || userData.getAvatar().isEmpty()) {
            memberViewHolder.avatarView.setActualImageResource(R.drawable.new_avatar);
        } else {
            memberViewHolder.avatarView.setImageURI(userData.getAvatar());
        }
        memberViewHolder.memberLayout.setOnClickListener(new UserAlbumClickListener(this, userData));

        // The shown name is name, or userName when name is null or empty.
        if(userData.getName() == null
                || userData.getName().isEmpty()) {
            memberViewHolder.nameView.setText(userData.getUserName());
        } else {
            memberViewHolder.nameView.setText(userData.getName());
        }
        memberViewHolder.carTypeView.setText(userData.getCarName());

        // The phone is filled in only when the signed-in user's id equals the activity's user id.
        // This reads activity, so setActivity must have been given a non-null activity before any
        // row is bound.
        if(AppConstants.currentUser.getUserId().equals(activity.getUserId())) {
            memberViewHolder.phoneView.setText(userData.getPhone());
        } else {
            memberViewHolder.phoneView.setVisibility(View.GONE);
        }

        // An empty or "86" country is shown as province, city and area names joined with no
        // separator, e.g. address[0] + address[1] + address[2]. Any other country, null included,
        // goes to getCountryName.
        if(userData.getCountry() != null
                && (userData.getCountry().equals("")
                || userData.getCountry().equals("86"))) {
            String[] address = CityPickerPopup.lookupAddressNames(context, userData.getProvince(), userData.getCity(), userData.getArea());
            memberViewHolder.addressView.setText(address[0] + address[1] + address[2]);
        } else {
            memberViewHolder.addressView.setText(SelectCountryActivity.getCountryName(context, userData.getCountry()));
        }

        // Both states are set because holders are recycled: a holder first bound at row 0 and
        // reused at row 3 would otherwise keep its divider.
        if(position == 0) {
            memberViewHolder.dividerView.setVisibility(View.VISIBLE);
        }else{
            memberViewHolder.dividerView.setVisibility(View.GONE);
        }

    }

    @Override
    public final int getItemCount()
    {
        return userList != null ? userList.size() : 0;
    }

    /**
     * 车友信息项视图Holder
     */
    final static class MemberViewHolder extends RecyclerView.ViewHolder
    {
        /** 车友信息布局 */
        RelativeLayout memberLayout;

        /** 车友头像视图 */
        SimpleDraweeView avatarView;

        /** 车友名称视图 */
        TextView nameView;

        /** 车友车型视图 */
        TextView carTypeView;

        /** 车友地址视图 */
        TextView addressView;

        /** 车友电话视图(创建活动本人可见) */
        TextView phoneView;

        /** 分割线视图 */
        View dividerView;

        /**
         * Each child view is found by id once when the holder is created, so binding only sets
         * values.
         */
        public MemberViewHolder(View itemView)
        {
            super(itemView);

            memberLayout = (RelativeLayout) itemView.findViewById(R.id.llayout_member);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.rlayout_user_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            carTypeView = (TextView) itemView.findViewById(R.id.tv_car_type);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
            dividerView = itemView.findViewById(R.id.view_divide);
        }
    }
}

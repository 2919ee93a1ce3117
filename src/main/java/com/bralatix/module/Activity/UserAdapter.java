/*
 * Shows at most the first six users of a list in a RecyclerView, each with a Fresco avatar and a
 * name. setUsers stores the list by reference without notifying the RecyclerView. getItemCount
 * caps the count at six, so users beyond the sixth are never bound. A null or empty avatar URL
 * falls back to the default avatar drawable.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /* 用户数据 */
    private ArrayList<UserData> users;

    public UserAdapter(Context context) {
        /* 初始化成员 */
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh it after replacing the list.
     */
    public void setUsers(ArrayList<UserData> data) {
        users = data;
    }

    /**
     * RecyclerView Item视图创建时调用
     *
     * @param parent   父控件
     * @param viewType viewType
     * @return item ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /* 加载布局 */
        View view = inflater.inflate(R.layout.recyclerview_item_activity_detail_member, parent, false);

        /* 创建view holder */
        UserViewHolder viewHolder = new UserViewHolder(view);

        return viewHolder;
    }

    /**
     * RecyclerView Item数据加载及控件设置
     *
     * @param holder   RecyclerView view holder
     * @param position RecyclerView Item索引位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        /* 获取列表item view holder */
        UserViewHolder viewHolder = (UserViewHolder) holder;

        /* 获取用户数据 */
        UserData data = users.get(position);

        /* 设置用户头像 */
        if (data.getAvatar() != null && !data.getAvatar().isEmpty()) {
            // Fresco's SimpleDraweeView loads the URL string itself.
            viewHolder.avatar.setImageURI(data.getAvatar());
        } else {
            // Holders are reused, so the default image must be set explicitly or a previous row's
            // avatar would stay.
            viewHolder.avatar.setActualImageResource(R.drawable.new_avatar);
        }

        /* 设置用户昵称 */
        viewHolder.userName.setText(data.getUserName());
    }

    /**
     * 获取用户数量，最多显示6个
     *
     * @return 用户数量
     */
    @Override
    public int getItemCount() {
        int l = 0;
        if (users != null) {
            // Caps the row count: 9 users give 6 rows, 4 users give 4, and a null list gives 0.
            l = users.size() > 6 ? 6 : users.size();
        }
        return l;
    }

    /**
     * View Holder
     */
    static final class UserViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView userName;

        public UserViewHolder(final View itemView) {
            super(itemView);
            // The layout must hold a SimpleDraweeView under this id, or the cast throws.
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.rlayout_user_head);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
        }
    }
}

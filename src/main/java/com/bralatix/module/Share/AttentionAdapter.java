/*
 * Shows followers as RecyclerView rows with an avatar, a name and a follow label whose text and
 * colours follow the follower's isFollowing flag. Clicks on the label go by position to the
 * itemClickListener that the owner sets. Clicks on the row open the follower's album. The list
 * type given at construction steers which user id the album listener sends.
 */
package com.bralatix.module.Share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.Share.Follower;
import com.bralatix.Share.CommentListAdapter;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

import java.util.ArrayList;

public final class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so AttentionItemAlbumListener can read it. A value of 1 sends the follower's
     * toUserId; any other value sends their userId.
     */
    int listType;

    public AttentionAdapter(Context ctx, int listType) {
        context = ctx;
        layoutInflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show on the next bind.
     * The caller must call notifyDataSetChanged to redraw, as AttentionFragment does.
     */
    public final void setFollowers(ArrayList<Follower> follows) {
        this.followers = follows;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =this.layoutInflater.inflate(R.layout.recyclerview_item_attention, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttentionAdapter.ViewHolder target = (AttentionAdapter.ViewHolder) holder;
        Follower mFollower = this.followers.get(position);
        target.rlayoutUserHead.setHeadUrl(mFollower.getAvatar());
        target.rlayoutUserHead.setUserType(mFollower.getUserType());
        target.tvName.setText(mFollower.getUserName());

        // 0 means not followed and shows the orange follow style; any other value shows the gray
        // followed style.
        if(mFollower.getIsFollowing() == 0){
            target.tvAttention.setText( R.string.attention);
            target.tvAttention.setTextColor(this.context.getResources().getColor(R.color.orange));
            target.tvAttention.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_skin_color);
        } else {
            target.tvAttention.setText( R.string.attentioned);
            target.tvAttention.setTextColor(this.context.getResources().getColor(R.color.font_gray));
            target.tvAttention.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_gray);
        }

        ViewHelper.applyPressFade(target.tvAttention);
        // Listeners are rebuilt on every bind so the captured position and follower match the row
        // this recycled holder now shows.
        target.tvAttention.setOnClickListener(new AttentionItemClickListener(this, position));

        ViewHelper.applyPressFade(target.relativeLayout);
        target.relativeLayout.setOnClickListener(new AttentionItemAlbumListener(this, mFollower));
    }

    @Override
    public final int getItemCount() {
        // A null list, before setFollowers is first called, counts as empty.
        if (this.followers != null) {
            return this.followers.size();
        } else {
            return 0;
        }
    }

    public CommentListAdapter.OnCommentItemClickListener itemClickListener;

    Context context;
    private ArrayList<Follower> followers;
    private LayoutInflater layoutInflater;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlayout_user_head)
        UserHeadRelativelayout rlayoutUserHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.rlayout)
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

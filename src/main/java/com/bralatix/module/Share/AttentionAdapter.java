package com.bralatix.module.Share;

import android.content.Context;
import android.content.res.Resources;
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

    int listType;

    public AttentionAdapter(Context ctx, int listType) {
        context = ctx;
        layoutInflater = LayoutInflater.from(context);
        this.listType = listType;
    }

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

        int mInt = mFollower.getIsFollowing();
        if(mInt == 0){
            target.tvAttention.setText( R.string.attention);
            Context mContext = this.context;
            Resources mRes = mContext.getResources();
            int mID = R.color.orange;
            int mColor = mRes.getColor(mID);
            target.tvAttention.setTextColor(mColor);
            TextView mTvAtten = target.tvAttention;
            int mInstance = R.drawable.shape_rectangle_white_stroke_skin_color;
            mTvAtten.setBackgroundResource(mInstance);
        } else {
            target.tvAttention.setText( R.string.attentioned);
            Context mContext = this.context;
            Resources mRes = mContext.getResources();
            int mID = R.color.font_gray;
            int mColor = mRes.getColor(mID);
            target.tvAttention.setTextColor(mColor);
            TextView mTvAtten = target.tvAttention;
            int mInstance = R.drawable.shape_rectangle_white_stroke_gray;
            mTvAtten.setBackgroundResource(mInstance);
        }

        TextView mTvAtten = target.tvAttention;
        ViewHelper.applyPressFade(mTvAtten);
        TextView mTvAtten2 = target.tvAttention;
        AttentionItemClickListener mListener = new AttentionItemClickListener(this, position);
        mTvAtten2.setOnClickListener(mListener);

        RelativeLayout mRl = target.relativeLayout;
        ViewHelper.applyPressFade(mRl);
        RelativeLayout mRl2 = target.relativeLayout;
        AttentionItemAlbumListener mListener2 = new AttentionItemAlbumListener(this, mFollower);
        mRl2.setOnClickListener(mListener2);
    }

    @Override
    public final int getItemCount() {
        ArrayList<Follower> first;
        if (this.followers != null) {
            first = this.followers;
            return first.size();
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

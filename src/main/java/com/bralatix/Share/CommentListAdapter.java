/*
 * RecyclerView adapter that shows comment rows from a list of CommentData set through
 * setCommentList. The adapter keeps a reference to that same list rather than a copy. Each row
 * shows the avatar, user type, name, time and text, and replies are prefixed with the reply label
 * and a coloured target name. Taps on the avatar go to AvatarClickListener, and taps on the row go
 * to CommentItemClickListener2 with the bound position.
 */
package com.bralatix.Share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.Share.CommentData;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

import java.util.ArrayList;

public final class CommentListAdapter extends RecyclerView.Adapter {



    /**
     * Callback that receives the adapter position of a tapped comment.
     */
    public interface OnCommentItemClickListener {
        void onItemClick(int position);
    }


    private ArrayList<CommentData> commentList;
    public OnCommentItemClickListener listener;
    public final Context context;



    /**
     * Row views are filled in by ButterKnife when the holder is constructed, through the generated
     * ViewBinder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_comment)
        TextView tvComment;

        @BindView(R.id.rlayout)
        RelativeLayout rLayout;

        @BindView(R.id.view_head)
        UserHeadRelativelayout viewHead;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentListAdapter.ViewHolder viewHolder = (CommentListAdapter.ViewHolder)holder;

        // Only reached when commentList is non-null, because getItemCount reports 0 for a null
        // list.
        final CommentData data = this.commentList.get(position);

        viewHolder.viewHead.setHeadUrl(data.getAvatar());

        viewHolder.viewHead.setUserType(data.getUserType());

        viewHolder.tvName.setText(data.getUserName());
        viewHolder.tvTime.setText(data.getCreateTime());

        String replyToUserName = data.getReplyToUserName();
        if(replyToUserName != null && !replyToUserName.equals("")) {
            // Builds the plain reply text first, so the span offsets below can be measured against
            // it.
            viewHolder.tvComment.setText(context.getString(R.string.src_reply) + " " + replyToUserName + " : " + data.getCommentContent());
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(viewHolder.tvComment.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.dialcolor));
            int itemNameLenth = (context.getString(R.string.src_reply) + " ").length();
            // Colours only the replied-to name. For example, with a label of "Reply", the name
            // "Ann" and the text "hi", the text is "Reply Ann : hi", the offset is 6 and the span
            // covers 6 to 9, which is "Ann".
            spanBuilder.setSpan(span, itemNameLenth, itemNameLenth + replyToUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvComment.setText(spanBuilder);


        } else {
            // A null or empty reply-target name shows the comment text alone, with no span.
            viewHolder.tvComment.setText(data.getCommentContent());
        }


        // Gives the avatar and the row a press-fade effect before their click listeners are
        // attached.
        ViewHelper.applyPressFade(viewHolder.viewHead);
        viewHolder.viewHead.setOnClickListener(new AvatarClickListener(this, data));

        ViewHelper.applyPressFade(viewHolder.rLayout);
        // The position is captured at bind time and passed to the row click listener.
        viewHolder.rLayout.setOnClickListener(new CommentItemClickListener2(this, position));
    }




    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent view group.
        View itemView = View.inflate(this.context, R.layout.recyclerview_item_commemt, null);
        return new CommentListAdapter.ViewHolder(itemView);
    }



    public CommentListAdapter(Context context) {

        this.context = context;
    }

    public final void setCommentList(ArrayList<CommentData> commentList) {
        this.commentList = commentList;
    }

    @Override
    public final int getItemCount() {
        // A list that has not been set yet counts as zero rows.
        return this.commentList != null ? this.commentList.size() : 0;
    }
}

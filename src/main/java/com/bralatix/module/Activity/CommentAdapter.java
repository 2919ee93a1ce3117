/*
 * Shows comments in a RecyclerView, one row per CommentData with time, commenter name, text and
 * avatar. A reply is shown as the reply word, a space, the target name, " : " and the text, with
 * the name colored through a span. Each bind attaches a CommentAvatarClickListener that opens the
 * commenter's album. It also attaches a CommentOptionsClickListener that offers reply, copy and
 * delete. Reply and delete come back through the public listener field, together with the position
 * captured at bind time. Until setComments gets a non-null list, the adapter shows no rows.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.Widget.AvatarTransformation;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so the click listeners can read strings and start activities through it.
     */
    Context context;
    /* 活动评论数据 */
    private ArrayList<CommentData> comments;
    /* 布局加载器 */
    private LayoutInflater inflater;
    /* 评论操作回调监听 */
    public CommentActionListener listener;

    public CommentAdapter(Context context) {
        this.context = context;

        /* 初始化成员 */
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置评论数据
     *
     * @param comments 评论数据
     */
    public void setComments(ArrayList<CommentData> comments) {
        // Stores the list by reference and does not notify the RecyclerView, so the caller has to
        // trigger the refresh.
        this.comments = comments;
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
        View view = inflater.inflate(R.layout.recyclerview_item_activity_detail_comment, parent, false);

        /* 创建view holder */
        CommentViewHolder viewHolder = new CommentViewHolder(view);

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
        CommentViewHolder viewHolder = (CommentViewHolder) holder;

        /* 获取评论数据 */
        CommentData data = comments.get(position);

        /* 设置回复时间 */
        viewHolder.timeText.setText(data.getParseTime());

        /* 设置回复人昵称 */
        viewHolder.userName.setText(data.getUserName());

        /* 获取被回复人名称 */
        String replyToUserName = data.getReplyToUserName();
        /* 判断是否为回复 */
        if (replyToUserName == null || replyToUserName.isEmpty()) {
            /* 普通评论 */
            /* 设置回复内容 */
            viewHolder.contentText.setText(data.getCommentContent());
        } else {
            /* 回复回复 */
            /* 设置回复内容 */
            viewHolder.contentText.setText(context.getString(R.string.src_reply) + " " + replyToUserName
                    + " : " + data.getCommentContent());

            /* 设置被回复人名称颜色 */
            SpannableStringBuilder spannable = new SpannableStringBuilder(viewHolder.contentText.getText().toString());
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.dialcolor));
            // The span skips the reply word and its space; for example, with a 2-character reply
            // word and target name "Tom", start is 3 and indexes 3 to 6 of "Re Tom : hi" cover
            // "Tom".
            int start = context.getString(R.string.src_reply).length() + 1;
            // The end is exclusive, so start plus the name length stops just before " : ".
            spannable.setSpan(foregroundSpan, start, replyToUserName.length() + start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spanned copy replaces the plain text set a few lines above.
            viewHolder.contentText.setText(spannable);
        }

        /* 设置回复人头像 */
        if (data.getAvatar() != null && !data.getAvatar().isEmpty()) {
            // Picasso loads the avatar URL and passes it through AvatarTransformation before
            // showing it.
            com.squareup.picasso.Picasso.with(context).load(data.getAvatar())
                    .transform(new AvatarTransformation()).into(viewHolder.userHead.avatarView);
        } else {
            // Holders are reused, so the default image must be set explicitly or a previous row's
            // avatar would stay.
            viewHolder.userHead.avatarView.setImageResource(R.drawable.new_avatar);
        }

        /* 设置回复人头像标签类型 */
        viewHolder.userHead.setUserType(data.getUserType());

        /* 设置点击回复人头像监听 */
        viewHolder.userHead.setOnClickListener(new CommentAvatarClickListener(this, data));

        /* 设置点击操作监听 */
        viewHolder.commentLayout.setOnClickListener(new CommentOptionsClickListener(this, data, position));
    }

    /**
     * 获取评论条数
     *
     * @return 评论条数
     */
    @Override
    public int getItemCount() {
        // A null list counts as no comments, so rows are never bound before setComments.
        return comments != null ? comments.size() : 0;
    }

    /**
     * 评论操作回调监听
     */
    public interface CommentActionListener {
        /**
         * 回复评论
         *
         * @param position Item索引位置
         */
        void onReply(int position);

        /**
         * 删除评论
         *
         * @param position Item索引位置
         */
        void onDelete(int position);
    }

    /**
     * View Holder
     */
    static final class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row layout whose click opens the comment options dialog.
         */
        LinearLayout commentLayout;
        /* 回复人头像 */
        UserHeadRelativelayout userHead;
        /* 回复人昵称 */
        TextView userName;
        /* 回复时间 */
        TextView timeText;
        /* 回复内容 */
        TextView contentText;

        /**
         * Views are looked up once per holder, so each bind only sets their content.
         */
        public CommentViewHolder(final View itemView) {
            super(itemView);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.llayout_comment);
            userHead = (UserHeadRelativelayout) itemView.findViewById(R.id.rlayout_user_head);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}

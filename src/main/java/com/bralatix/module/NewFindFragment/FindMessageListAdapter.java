/*
 * RecyclerView adapter that shows discovery message beans, one row per bean, in the
 * item_find_function_message_list layout. Each bind fills the title, the linkified content and the
 * formatted creation time, and dims the row and the content on press. It then attaches three
 * listeners, each given the adapter: the row and the content both open the message, and the more
 * link starts FunctionListActivity for the bean's flag. When a fixed title is supplied, every row
 * shows it in place of the bean's own name.
 */
package com.bralatix.module.NewFindFragment;

import com.bralatix.util.LinkUtil;
import com.bralatix.util.TimeUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

import java.util.List;

import com.bralatix.util.ByteUtils;

/**
 * 动态的适配器
 */
public final class FindMessageListAdapter extends RecyclerView.Adapter {


    /**
     * 数据
     */
    public List<DiscoveryMessageBean> messages;
    /**
     * 上下文
     */
    public final Context context;
    /**
     * Fixed row title; when null, each row shows its bean's name and its more link is made
     * visible.
     */
    private String title;


    /**
     * 构造函数
     *
     * @param messages 数据
     */
    public FindMessageListAdapter(Context context, List<DiscoveryMessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Same as the two-argument constructor, plus a title that overrides every bean's name in
     * onBindViewHolder.
     */
    public FindMessageListAdapter(Context context, List<DiscoveryMessageBean> messages, String title) {
        this.context = context;
        this.messages = messages;
        this.title = title;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params in the XML are not resolved
        // against the RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.item_find_function_message_list, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder realHolder = (ViewHolder) holder;
        final DiscoveryMessageBean message = messages.get(position);
        // title never changes after construction, so every row of one adapter takes the same
        // branch.
        if (title != null) {
            realHolder.mTvMessageTitle.setText(title);
        } else {
            realHolder.mTvMessageTitle.setText(message.getName());
            // The more link is only ever set visible, never hidden, so in titled mode it keeps the
            // visibility the layout gives it.
            realHolder.mTvMessageMore.setVisibility(View.VISIBLE);
        }
        // The content is converted to linkified text by LinkUtil using the adapter's context.
        realHolder.mTvMessageContent.setText(LinkUtil.linkify(context, message.getContent()));
        // LinkMovementMethod lets the text view pass taps on those links to their spans.
        realHolder.mTvMessageContent.setMovementMethod(LinkMovementMethod.getInstance());
        ViewHelper.applyPressDim(realHolder.mLlItem);
        ViewHelper.applyPressDim(realHolder.mTvMessageContent);
        // New listener objects are made on every bind, so a recycled holder always acts on the
        // message now at its position.
        realHolder.mLlItem.setOnClickListener(new FindMessageClickListener(this, message));
        realHolder.mTvMessageContent.setOnClickListener(new FindContentClickListener(this, message));
        // The creation time is formatted by TimeUtil.formatDateTime before display.
        realHolder.mTvMessageTime.setText(TimeUtil.formatDateTime(message.getCreateTime()));
        realHolder.mTvMessageMore.setOnClickListener(new FindMoreClickListener(this, message));
    }

    @Override
    public final int getItemCount() {
        // messages must be non-null, since its size is read directly.
        return messages.size();
    }

    /**
     * 实体
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ll问题答案
         */
        @BindView(R.id.ll_find_question_and_answer)
        LinearLayout mLlFindQuestionAndAnswer;
        /**
         * 自身
         */
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        /**
         * 标题
         */
        @BindView(R.id.tv_message_title)
        TextView mTvMessageTitle;
        /**
         * 更多
         */
        @BindView(R.id.tv_message_more)
        TextView mTvMessageMore;
        /**
         * 内容
         */
        @BindView(R.id.tv_message_content)
        TextView mTvMessageContent;
        /**
         * 时间
         */
        @BindView(R.id.tv_message_time)
        TextView mTvMessageTime;

        /**
         * 构造函数
         *
         * @param itemView
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

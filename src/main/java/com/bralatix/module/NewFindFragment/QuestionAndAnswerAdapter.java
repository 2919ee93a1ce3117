/*
 * RecyclerView adapter for question-and-answer entries held in a DiscoveryQaListBean. Each row
 * shows a bean's title as the question and its linkified content as the answer. Rows dim on press
 * and attach a QuestionAnswerClickListener built from this adapter and the row's bean.
 */
package com.bralatix.module.NewFindFragment;

import com.bralatix.util.LinkUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageBean;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryQaListBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

import com.bralatix.util.ByteUtils;

/**
 * q与a的适配器
 */
public final class QuestionAndAnswerAdapter extends RecyclerView.Adapter {


    /**
     * 问题和答案
     */
    public DiscoveryQaListBean qaList;
    /**
     * 上下文
     */
    public final Context context;


    /**
     * 构造函数
     *
     * @param qaList 问题列表
     */
    public QuestionAndAnswerAdapter(Context context, DiscoveryQaListBean qaList) {
        this.context = context;
        this.qaList = qaList;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout's root params are not resolved against the RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.item_find_question_answer, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder realHolder = (ViewHolder) holder;
        // Positions index qaList.getData().getDataList() directly, so the list bean, its data and
        // its list must all be non-null.
        final DiscoveryMessageBean message = qaList.getData().getDataList().get(position);

        realHolder.mTvQuestion.setText(message.getTitle());
        // No LinkMovementMethod is set on the answer view here, unlike the content view in
        // FindMessageListAdapter.
        realHolder.mTvAnswer.setText(LinkUtil.linkify(context, message.getContent()));

        ViewHelper.applyPressDim(realHolder.mLlItem);

        // A new listener on each bind keeps a recycled row tied to the bean now at its position.
        realHolder.mLlItem.setOnClickListener(new QuestionAnswerClickListener(this, message));
    }

    @Override
    public final int getItemCount() {
        // The count reads the same nested list as binding, so assigning a new qaList changes both
        // the count and the rows once the list is refreshed.
        return qaList.getData().getDataList().size();
    }

    /**
     * 实体
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 自身
         */
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        /**
         * 问题
         */
        @BindView(R.id.tv_question)
        TextView mTvQuestion;
        /**
         * 回答
         */
        @BindView(R.id.tv_answer)
        TextView mTvAnswer;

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

/*
 * Binds the eight views of a QuestionDetailAdapter.ViewHolder and later releases them. The
 * constructor resolves each resource id against source and stores the result in the holder's
 * matching field. unbind clears the same eight fields and then drops its own reference to the
 * holder, so one instance binds once and unbinds once.
 */
package com.bralatix.module.question_answer.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;

public class QuestionDetailViewHolderUnbinder<T extends QuestionDetailAdapter.ViewHolder> implements Unbinder {
  private T target;

  public QuestionDetailViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order and each is required. The first absent id or mismatched view type
    // stops binding, and the fields after it are never assigned.
    target.rlayoutQuestion = finder.findRequiredViewAsType(source, R.id.rlayout_question, "field 'rlayoutQuestion'", RelativeLayout.class);
    target.ivAnswererHead = finder.findRequiredViewAsType(source, R.id.iv_answerer_head, "field 'ivAnswererHead'", CircleImageView.class);
    target.tvAnswerDetailName = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_name, "field 'tvAnswerDetailName'", TextView.class);
    target.tvAnswerDetailTime = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_time, "field 'tvAnswerDetailTime'", TextView.class);
    target.tvAnswerDetailRewardAllocation = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_reward_allocation, "field 'tvAnswerDetailRewardAllocation'", TextView.class);
    target.tvAnswerDetailRewardNumber = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_reward_number, "field 'tvAnswerDetailRewardNumber'", TextView.class);
    target.tvAnswerDetailContent = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_content, "field 'tvAnswerDetailContent'", TextView.class);
    target.rlayoutAnswer = finder.findRequiredViewAsType(source, R.id.rlayout_answer, "field 'rlayoutAnswer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlayoutQuestion = null;
    target.ivAnswererHead = null;
    target.tvAnswerDetailName = null;
    target.tvAnswerDetailTime = null;
    target.tvAnswerDetailRewardAllocation = null;
    target.tvAnswerDetailRewardNumber = null;
    target.tvAnswerDetailContent = null;
    target.rlayoutAnswer = null;

    // This reference is cleared last, which makes the guard above trip on a repeat call.
    this.target = null;
  }
}

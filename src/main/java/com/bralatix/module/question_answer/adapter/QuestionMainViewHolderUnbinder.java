/*
 * Fills and later clears the thirteen view fields of QuestionMainAdapter.ViewHolder.
 * QuestionMainAdapter$ViewHolder_ViewBinder creates it with the holder as target and the item view
 * as source, so the lookups run during ButterKnife.bind in the holder's constructor. unbind sets
 * the same thirteen fields to null and then forgets the holder.
 */
package com.bralatix.module.question_answer.adapter;

import android.support.v7.widget.CardView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;

public class QuestionMainViewHolderUnbinder<T extends QuestionMainAdapter.ViewHolder> implements Unbinder {
  private T target;

  public QuestionMainViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must exist in the inflated item_question_main layout and match the requested type.
    // Otherwise findRequiredViewAsType fails, and the quoted field name identifies which binding
    // broke.
    target.ivQuestionerHead = finder.findRequiredViewAsType(source, R.id.iv_questioner_head, "field 'ivQuestionerHead'", CircleImageView.class);
    target.tvQuestionDetailName = finder.findRequiredViewAsType(source, R.id.tv_question_detail_name, "field 'tvQuestionDetailName'", TextView.class);
    target.tvQuestionDetailTime = finder.findRequiredViewAsType(source, R.id.tv_question_detail_time, "field 'tvQuestionDetailTime'", TextView.class);
    target.tvQuestionDetailRewardNumber = finder.findRequiredViewAsType(source, R.id.tv_question_detail_reward_number, "field 'tvQuestionDetailRewardNumber'", TextView.class);
    target.tvQuestionDetailContent = finder.findRequiredViewAsType(source, R.id.tv_question_detail_content, "field 'tvQuestionDetailContent'", TextView.class);
    target.rlayoutQuestion = finder.findRequiredViewAsType(source, R.id.rlayout_question, "field 'rlayoutQuestion'", RelativeLayout.class);
    target.ivAnswererHead = finder.findRequiredViewAsType(source, R.id.iv_answerer_head, "field 'ivAnswererHead'", CircleImageView.class);
    target.tvAnswerDetailName = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_name, "field 'tvAnswerDetailName'", TextView.class);
    target.tvAnswerDetailTime = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_time, "field 'tvAnswerDetailTime'", TextView.class);
    target.tvAnswerDetailRewardNumber = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_reward_number, "field 'tvAnswerDetailRewardNumber'", TextView.class);
    target.tvAnswerDetailContent = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_content, "field 'tvAnswerDetailContent'", TextView.class);
    target.rlayoutAnswer = finder.findRequiredViewAsType(source, R.id.rlayout_answer, "field 'rlayoutAnswer'", RelativeLayout.class);
    // cardView is the view QuestionMainAdapter gives a new click listener on every bind.
    target.cardView = finder.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a repeat unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the holder no longer references its views, and binding data
    // into it would hit null fields.
    target.ivQuestionerHead = null;
    target.tvQuestionDetailName = null;
    target.tvQuestionDetailTime = null;
    target.tvQuestionDetailRewardNumber = null;
    target.tvQuestionDetailContent = null;
    target.rlayoutQuestion = null;
    target.ivAnswererHead = null;
    target.tvAnswerDetailName = null;
    target.tvAnswerDetailTime = null;
    target.tvAnswerDetailRewardNumber = null;
    target.tvAnswerDetailContent = null;
    target.rlayoutAnswer = null;
    target.cardView = null;

    // This reference is dropped last, so the null check above catches any later call.
    this.target = null;
  }
}

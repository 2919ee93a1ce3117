/*
 * Shows the question list in a RecyclerView. Each row holds the asker's avatar, name, time,
 * question text and an optional reward, plus a preview of the first answer when one exists. Rows
 * read from the public questionList field through getData().getData(), and nothing in this class
 * calls a notify method when that field changes. Each bind attaches a new QuestionClickListener to
 * the card, so a recycled holder opens the question it currently shows.
 */
package com.bralatix.module.question_answer.adapter;

import com.bralatix.util.LinkUtil;
import com.bralatix.util.TimeUtil;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.QuestionAndAnswer.QaAnswerInfoBean;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionDetail;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionList;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;


public final class QuestionMainAdapter extends RecyclerView.Adapter {

	public final Context context;
	/**
	 * Null until a caller assigns it; getItemCount reports zero rows while it is null.
	 */
	public QaQuestionList questionList;

	public QuestionMainAdapter(final Context context) {
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the layout params of the item's root from XML are not applied.
		// AutoUtils.autoSize then scales the inflated views.
		View view = View.inflate(context, R.layout.item_question_main, null);
		AutoUtils.autoSize(view);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		QaQuestionDetail detail = questionList.getData().getData().get(position);
		// A null or empty avatar URL falls back to the bundled default head image. Both branches
		// set the image, so a recycled row never keeps the previous avatar.
		if (detail.getAvatar() != null && !detail.getAvatar().isEmpty())
			MyApplicationLike.getInstance().mImageLoader.displayImage(detail.getAvatar(), viewHolder.ivQuestionerHead, MyApplicationLike.getInstance().options);
		else
			viewHolder.ivQuestionerHead.setImageResource(R.drawable.login_head);
		viewHolder.tvQuestionDetailName.setText(detail.getUserName());
		String mCreateTime = TimeUtil.formatDateTime(detail.getCreateTime());
		viewHolder.tvQuestionDetailTime.setText(mCreateTime);
		viewHolder.tvQuestionDetailContent.setText(context.getResources().getString(R.string.question_question) + detail.getQaQuestionTitle());
		// A reward is shown only when positive, as the reward label, then the number, then the
		// coin unit, so 5 reads label + "5" + unit. Zero or a negative value uses INVISIBLE, so
		// the view keeps its layout space.
		if (detail.getReward() > 0) {
			viewHolder.tvQuestionDetailRewardNumber.setVisibility(View.VISIBLE);
			viewHolder.tvQuestionDetailRewardNumber.setText(context.getResources().getString(R.string.reward) + detail.getReward() + context.getResources().getString(R.string.coin_quantifier));
		} else {
			viewHolder.tvQuestionDetailRewardNumber.setVisibility(View.INVISIBLE);
		}
		// Both branches set backgrounds and visibility explicitly, so a recycled holder loses the
		// answered or unanswered look of its previous row.
		if (detail.getQaAnswerInfo() != null && detail.getQaAnswerInfo().size() != 0) {
			viewHolder.rlayoutQuestion.setBackgroundResource(R.drawable.question_item_background_question);
			viewHolder.rlayoutAnswer.setBackgroundResource(R.drawable.question_item_background_answer);
			viewHolder.rlayoutAnswer.setVisibility(View.VISIBLE);
			QaAnswerInfoBean bean = detail.getQaAnswerInfo().get(0);
			if (bean.getAvatar() != null && !bean.getAvatar().isEmpty())
				MyApplicationLike.getInstance().mImageLoader.displayImage(bean.getAvatar(), viewHolder.ivAnswererHead, MyApplicationLike.getInstance().options);
			else
				viewHolder.ivAnswererHead.setImageResource(R.drawable.login_head);
			viewHolder.tvAnswerDetailName.setText(bean.getUserName());
			String answerCreateTime = TimeUtil.formatDateTime(bean.getCreateTime());
			viewHolder.tvAnswerDetailTime.setText(answerCreateTime);
			// TextUtils.concat keeps any spans in the linkified content, which plain string
			// concatenation would drop.
			viewHolder.tvAnswerDetailContent.setText(TextUtils.concat(context.getResources().getString(R.string.question_answer), LinkUtil.linkify(context, bean.getQaAnswerContent())));
			viewHolder.tvAnswerDetailRewardNumber.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.rlayoutQuestion.setBackgroundResource(R.drawable.question_item_background_only_question);
			// GONE collapses the answer area, so an unanswered card shrinks to the question alone.
			viewHolder.rlayoutAnswer.setVisibility(View.GONE);
		}
		viewHolder.cardView.setOnClickListener(new QuestionClickListener(this, detail));
	}

	@Override
	public int getItemCount() {
		// Each level of the nested data is null-checked, so a missing or partial response gives an
		// empty list.
		if (null == questionList || null == questionList.getData() || null == questionList.getData().getData()) {
			return 0;
		} else {
			return questionList.getData().getData().size();
		}
	}

	/**
	 * 提问item控件集合
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * ButterKnife.bind in the constructor fills these through QuestionMainViewHolderUnbinder,
		 * which assigns them directly and so needs them package-visible.
		 */
		@BindView(R.id.iv_questioner_head) CircleImageView ivQuestionerHead;
		@BindView(R.id.tv_question_detail_name) TextView tvQuestionDetailName;
		@BindView(R.id.tv_question_detail_time) TextView tvQuestionDetailTime;
		@BindView(R.id.tv_question_detail_reward_number) TextView tvQuestionDetailRewardNumber;
		@BindView(R.id.tv_question_detail_content) TextView tvQuestionDetailContent;
		@BindView(R.id.rlayout_question)RelativeLayout rlayoutQuestion;
		@BindView(R.id.iv_answerer_head) CircleImageView ivAnswererHead;
		@BindView(R.id.tv_answer_detail_name) TextView tvAnswerDetailName;
		@BindView(R.id.tv_answer_detail_time) TextView tvAnswerDetailTime;
		@BindView(R.id.tv_answer_detail_reward_number) TextView tvAnswerDetailRewardNumber;
		@BindView(R.id.tv_answer_detail_content) TextView tvAnswerDetailContent;
		@BindView(R.id.rlayout_answer)RelativeLayout rlayoutAnswer;
		@BindView(R.id.cardview) CardView cardView;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Returns 0 for every position, so ids cannot tell rows apart. This matters only if stable ids
	 * are turned on, and this class does not turn them on.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

}

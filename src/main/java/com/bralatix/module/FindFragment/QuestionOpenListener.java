package com.bralatix.module.FindFragment;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionDetail;
import com.bralatix.module.question_answer.QuestionDetailActivity;

/**
 * Opens QuestionDetailActivity for the question this row was bound to, passing its id under
 * "qaQuestionId".
 */
final class QuestionOpenListener implements View.OnClickListener {
	private QuestionAdapter adapter;
	private QaQuestionDetail question;
	
	QuestionOpenListener(QuestionAdapter adapter, QaQuestionDetail question) {
		this.adapter = adapter;
		this.question = question;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
		intent.putExtra("qaQuestionId", question.getQaQuestionId());
		adapter.context.startActivity(intent);
	}
}

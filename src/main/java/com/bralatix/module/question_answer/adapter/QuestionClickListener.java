/*
 * Opens QuestionDetailActivity for one question when its card is clicked. Only the question id,
 * under "qaQuestionId", travels in the intent; the rest of the detail object does not.
 */
package com.bralatix.module.question_answer.adapter;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionDetail;
import com.bralatix.module.question_answer.QuestionDetailActivity;

class QuestionClickListener implements View.OnClickListener {
    private QuestionMainAdapter adapter;
    private QaQuestionDetail detail;

    QuestionClickListener(QuestionMainAdapter adapter, QaQuestionDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // QuestionMainAdapter attaches this listener to each row's card in onBindViewHolder, and
        // its context both builds and starts the intent.
        Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
        intent.putExtra("qaQuestionId", detail.getQaQuestionId());
        adapter.context.startActivity(intent);
    }
}

/*
 * Click handler that starts AnswerDetailActivity for one answer, using the owning adapter's
 * context both to build the intent and to launch it.
 */
package com.bralatix.module.question_answer.adapter;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.QaAnswerInfoBean;
import com.bralatix.module.question_answer.AnswerDetailActivity;

class AnswerDetailClickListener implements View.OnClickListener {
    private QuestionDetailAdapter adapter;
    private QaAnswerInfoBean bean;

    AnswerDetailClickListener(QuestionDetailAdapter adapter, QaAnswerInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AnswerDetailActivity.class);
        intent.putExtra("qaAnswerContent", bean);
        // The title extra is read from the adapter's shared label when the click happens, not from
        // the bean.
        intent.putExtra("mQaQuestionTitle", adapter.label);
        adapter.context.startActivity(intent);
    }
}

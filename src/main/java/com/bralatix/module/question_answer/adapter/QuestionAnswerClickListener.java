/*
 * Click handler that hands its adapter and the answer bean captured at construction to the static
 * QuestionDetailAdapter.yiAdopt, which does all the work for this click.
 */
package com.bralatix.module.question_answer.adapter;

import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.QaAnswerInfoBean;

class QuestionAnswerClickListener implements View.OnClickListener {
    private QuestionDetailAdapter adapter;
    private QaAnswerInfoBean bean;

    QuestionAnswerClickListener(QuestionDetailAdapter adapter, QaAnswerInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        QuestionDetailAdapter.yiAdopt(adapter, bean);
    }
}

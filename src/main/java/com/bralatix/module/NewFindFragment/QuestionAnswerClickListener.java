package com.bralatix.module.NewFindFragment;

import android.view.View;

import com.bralatix.util.ByteUtils;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageBean;

/**
 * Opens the captured question with the adapter's context. The message is fixed at construction, so
 * each row needs its own listener.
 */
final class QuestionAnswerClickListener implements View.OnClickListener {

    private QuestionAndAnswerAdapter adapter;

    private DiscoveryMessageBean message;

    QuestionAnswerClickListener(QuestionAndAnswerAdapter questionAndAnswerAdapter, DiscoveryMessageBean discoveryMessageBean) {
        this.adapter = questionAndAnswerAdapter;
        this.message = discoveryMessageBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ByteUtils.openQuestion(this.adapter.context, this.message);
    }
}

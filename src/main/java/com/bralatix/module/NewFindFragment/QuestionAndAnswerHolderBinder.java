package com.bralatix.module.NewFindFragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Binds the question, answer and item views of a question-and-answer row. Each id is required, so
 * a missing one fails when the holder is bound.
 */
public final class QuestionAndAnswerHolderBinder<T extends QuestionAndAnswerAdapter.ViewHolder> implements Unbinder {

    private T target;

    public QuestionAndAnswerHolderBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mTvQuestion = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
        target.mTvAnswer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
        target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // Throws on a second unbind, since target is cleared at the end.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.mTvQuestion = null;
        target.mTvAnswer = null;
        target.mLlItem = null;
        this.target = null;
    }
}

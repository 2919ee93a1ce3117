package com.bralatix.module.NewFindFragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Binds the message row's views into a FindMessageListAdapter.ViewHolder. Every lookup is
 * required, so a row layout missing any of these six ids fails when the holder is bound.
 */
public final class FindMessageHolderBinder<T extends FindMessageListAdapter.ViewHolder> implements Unbinder {

    private T target;

    public FindMessageHolderBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mTvMessageTitle = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
        target.mTvMessageTime = finder.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTvMessageTime'", TextView.class);
        target.mTvMessageContent = finder.findRequiredViewAsType(source, R.id.tv_message_content, "field 'mTvMessageContent'", TextView.class);
        target.mLlFindQuestionAndAnswer = finder.findRequiredViewAsType(source, R.id.ll_find_question_and_answer, "field 'mLlFindQuestionAndAnswer'", LinearLayout.class);
        target.mTvMessageMore = finder.findRequiredViewAsType(source, R.id.tv_message_more, "field 'mTvMessageMore'", TextView.class);
        target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // A second unbind throws rather than passing silently, because target is set to null at
        // the end.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.mTvMessageTitle = null;
        target.mTvMessageTime = null;
        target.mTvMessageContent = null;
        target.mLlFindQuestionAndAnswer = null;
        target.mTvMessageMore = null;
        target.mLlItem = null;
        this.target = null;
    }
}

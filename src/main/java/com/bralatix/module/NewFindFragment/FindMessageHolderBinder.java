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

    public FindMessageHolderBinder(T t, Finder finder, Object obj) {
        this.target = t;
        t.mTvMessageTitle = finder.findRequiredViewAsType(obj, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
        t.mTvMessageTime = finder.findRequiredViewAsType(obj, R.id.tv_message_time, "field 'mTvMessageTime'", TextView.class);
        t.mTvMessageContent = finder.findRequiredViewAsType(obj, R.id.tv_message_content, "field 'mTvMessageContent'", TextView.class);
        t.mLlFindQuestionAndAnswer = finder.findRequiredViewAsType(obj, R.id.ll_find_question_and_answer, "field 'mLlFindQuestionAndAnswer'", LinearLayout.class);
        t.mTvMessageMore = finder.findRequiredViewAsType(obj, R.id.tv_message_more, "field 'mTvMessageMore'", TextView.class);
        t.mLlItem = finder.findRequiredViewAsType(obj, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // A second unbind throws rather than passing silently, because target is set to null at
        // the end.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T t = this.target;
        t.mTvMessageTitle = null;
        t.mTvMessageTime = null;
        t.mTvMessageContent = null;
        t.mLlFindQuestionAndAnswer = null;
        t.mTvMessageMore = null;
        t.mLlItem = null;
        this.target = null;
    }
}

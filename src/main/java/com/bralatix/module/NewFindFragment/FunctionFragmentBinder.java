package com.bralatix.module.NewFindFragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * Binds the fragment's search bar, the top and bottom function grids, the question-and-answer
 * section and the message list. Every id is required, so the fragment layout must contain all
 * seven.
 */
public final class FunctionFragmentBinder<T extends FunctionFragment> implements Unbinder {

    private T target;

    public FunctionFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mIvSearchBarIcon = finder.findRequiredViewAsType(source, R.id.iv_search_bar_icon, "field 'mIvSearchBarIcon'", ImageView.class);
        target.mSearchBar = finder.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", RelativeLayout.class);
        target.mRlFunctionTop = finder.findRequiredViewAsType(source, R.id.rl_function_top, "field 'mRlFunctionTop'", RecyclerView.class);
        target.mRlFunctionBottom = finder.findRequiredViewAsType(source, R.id.rl_function_bottom, "field 'mRlFunctionBottom'", RecyclerView.class);
        target.mLlFindQuestionAndAnswer = finder.findRequiredViewAsType(source, R.id.ll_find_question_and_answer, "field 'mLlFindQuestionAndAnswer'", LinearLayout.class);
        target.mRlFindQuestionAndAnswer = finder.findRequiredViewAsType(source, R.id.rl_find_question_and_answer, "field 'mRlFindQuestionAndAnswer'", RecyclerView.class);
        target.mRlFindMessageList = finder.findRequiredViewAsType(source, R.id.rl_find_message_list, "field 'mRlFindMessageList'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // Throws on a second call, because target is set to null at the end. The fields are
        // cleared so the fragment holds no views after unbind.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.mIvSearchBarIcon = null;
        target.mSearchBar = null;
        target.mRlFunctionTop = null;
        target.mRlFunctionBottom = null;
        target.mLlFindQuestionAndAnswer = null;
        target.mRlFindQuestionAndAnswer = null;
        target.mRlFindMessageList = null;
        this.target = null;
    }
}

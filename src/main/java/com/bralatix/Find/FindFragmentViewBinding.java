/*
 * Binds FindFragment's view fields and its two clickable blocks to a layout, as a ButterKnife
 * Unbinder. The constructor looks up each id in source through the Finder and writes the views
 * onto the target fragment. It attaches debounced listeners to the search bar and the
 * question-and-answer block, and both end in the fragment's onViewClicked. unbind must come after
 * construction and only once: it nulls the same fields, detaches the two listeners and drops the
 * target.
 */
package com.bralatix.Find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class FindFragmentViewBinding<T extends FindFragment> implements Unbinder {

    private T target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View searchBarView, questionView;

    public FindFragmentViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mIvSearchBarIcon = finder.findRequiredViewAsType(source, R.id.iv_search_bar_icon, "field 'mIvSearchBarIcon'",
                ImageView.class);
        // Looked up once and used twice: as the mSearchBar field and as the click target.
        View view = finder.findRequiredView(source, R.id.search_bar, "field 'mSearchBar' and method 'onViewClicked'");
        target.mSearchBar = finder.castView(view, R.id.search_bar, "field 'mSearchBar'", RelativeLayout.class);
        searchBarView = view;
        view.setOnClickListener(new SearchBarClickListener(target));
        target.mRlFunctionTop = finder.findRequiredViewAsType(source, R.id.rl_function_top, "field 'mRlFunctionTop'",
                RecyclerView.class);
        target.mRlFunctionBottom = finder.findRequiredViewAsType(source, R.id.rl_function_bottom, "field 'mRlFunctionBottom'",
                RecyclerView.class);
        // Same pattern as the search bar: one lookup serves both the field and the listener.
        View view2 = finder.findRequiredView(source, R.id.ll_find_question_and_answer,
                "field 'mLlFindQuestionAndAnswer' and method 'onViewClicked'");
        target.mLlFindQuestionAndAnswer = finder.castView(view2, R.id.ll_find_question_and_answer, "field 'mLlFindQuestionAndAnswer'",
                LinearLayout.class);
        questionView = view2;
        view2.setOnClickListener(new QuestionAnswerClickListener(target));
        target.mRlFindQuestionAndAnswer = finder.findRequiredViewAsType(source, R.id.rl_find_question_and_answer,
                "field 'mRlFindQuestionAndAnswer'", RecyclerView.class);
        target.mRlFindMessageList = finder.findRequiredViewAsType(source, R.id.rl_find_message_list, "field 'mRlFindMessageList'",
                RecyclerView.class);
        target.mTvFindFunctionMainTile = finder.findRequiredViewAsType(source, R.id.tv_find_function_main_tile,
                "field 'mTvFindFunctionMainTile'", TextView.class);
        target.mRl1 = finder.findRequiredViewAsType(source, R.id.rl_1, "field 'mRl1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvSearchBarIcon = null;
        target.mSearchBar = null;
        target.mRlFunctionTop = null;
        target.mRlFunctionBottom = null;
        target.mLlFindQuestionAndAnswer = null;
        target.mRlFindQuestionAndAnswer = null;
        target.mRlFindMessageList = null;
        target.mTvFindFunctionMainTile = null;
        target.mRl1 = null;

        // Listeners are detached before the references are dropped, so the views stop pointing
        // back at the fragment through them.
        searchBarView.setOnClickListener(null);
        searchBarView = null;
        questionView.setOnClickListener(null);
        questionView = null;

        this.target = null;
    }
}

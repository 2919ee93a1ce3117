/*
 * Starts a new search after every edit of the search field: it stores the field's text as the
 * fragment's keyword and reloads questions from page 0.
 */
package com.bralatix.module.question_answer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FragmentSearchTextWatcher implements TextWatcher {
    private QuestionMainFragment fragment;

    FragmentSearchTextWatcher(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Typing hides mLlSearch. Clearing the field leaves it as it is but still reloads, now
        // with an empty keyword.
        if (!editable.toString().equals("")) {
            fragment.mLlSearch.setVisibility(View.GONE);
        }
        fragment.keyword = fragment.mEtSearch.getText().toString();
        fragment.currentPage = 0;
        fragment.loadQuestions(fragment.currentPage);
    }
}

/*
 * Starts a new search after each edit of the activity's search field: the text becomes keyword and
 * questions reload from pageIndex 0.
 */
package com.bralatix.module.question_answer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    private QuestionMainActivity activity;

    SearchTextWatcher(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Typing hides mLlSearch. Clearing the field leaves it visible but still reloads, now with
        // an empty keyword.
        if (!editable.toString().equals("")) {
            activity.mLlSearch.setVisibility(View.GONE);
        }
        activity.keyword = activity.mEtSearch.getText().toString();
        activity.pageIndex = 0;
        activity.loadQuestions(activity.pageIndex);
    }
}

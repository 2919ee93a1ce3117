/*
 * When the activity's search field loses focus, hides the soft keyboard for that field's window
 * and then hides the field. Gaining focus changes nothing.
 */
package com.bralatix.module.question_answer;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchFocusListener implements View.OnFocusChangeListener {
    private QuestionMainActivity activity;

    SearchFocusListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The activity is its own context here, so the service lookup needs no extra activity
            // fetch.
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.mEtSearch.getWindowToken(), 0);
            activity.mEtSearch.setVisibility(View.GONE);
        }
    }
}

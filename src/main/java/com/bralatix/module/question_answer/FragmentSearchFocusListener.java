/*
 * When the fragment's search field loses focus, hides the soft keyboard for that field's window
 * and then hides the field itself. Gaining focus does nothing.
 */
package com.bralatix.module.question_answer;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FragmentSearchFocusListener implements View.OnFocusChangeListener {
    private QuestionMainFragment fragment;

    FragmentSearchFocusListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Any exception is swallowed, so if getActivity() returns null the keyboard and the
            // field are simply left as they are.
            try {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(fragment.mEtSearch.getWindowToken(), 0);
                fragment.mEtSearch.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }
}

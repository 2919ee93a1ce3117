/*
 * Hides the soft keyboard when MyActivityFragment's search input loses focus; gaining focus does
 * nothing.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchFocusChangeListener2 implements View.OnFocusChangeListener
{
    private MyActivityFragment fragment;

    SearchFocusChangeListener2(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus) {
            // Any exception, such as the fragment having no activity when getActivity returns
            // null, is swallowed, so a focus change never fails.
            try {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fragment.edtSearch.getWindowToken(), 0); //隐藏键盘
            } catch (Exception e) {

            }
        }
    }
}

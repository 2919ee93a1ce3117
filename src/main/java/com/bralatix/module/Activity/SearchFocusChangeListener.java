/*
 * Hides the soft keyboard for the search field's window when the field loses focus. Any exception
 * on the way, such as an NPE when the fragment has no activity, is swallowed, so a focus change
 * cannot crash the screen.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 活动搜索编辑框焦点改变监听
 */
final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    private ActivityFragment fragment;

    SearchFocusChangeListener(ActivityFragment activityFragment) {
        fragment = activityFragment;
    }

    /**
     * 编辑框失去焦点时隐藏软键盘
     *
     * @param v        View
     * @param hasFocus true-获取焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            try {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token comes from edtSearch, so the keyboard is hidden for the window
                // that field is in.
                imm.hideSoftInputFromWindow(fragment.edtSearch.getWindowToken(), 0);
            } catch (Exception e) {

            }
        }
    }
}

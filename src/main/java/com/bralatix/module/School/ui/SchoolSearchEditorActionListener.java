/*
 * Runs a course search when the keyboard's search action fires in the search field. It hides the
 * soft keyboard, copies the field's text into the activity's keyword, and loads courses from page
 * 0.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SchoolSearchEditorActionListener implements TextView.OnEditorActionListener {

    private SchoolActivity activity;

    SchoolSearchEditorActionListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    /**
     * 监听回车操作
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true marks the search action as handled. Any other action returns false and
        // gets the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) this.activity.mEtSchoolSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            imm.hideSoftInputFromWindow(this.activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            //加载数据
            this.activity.keyword = this.activity.mEtSchoolSearch.getText().toString();
            this.activity.loadCourses(0);
            return true;
        }
        return false;
    }
}

/*
 * When the search field loses focus, this hides the keyboard, shows the mLlSchoolSearch layout
 * again and hides the EditText. Gaining focus changes nothing here.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SchoolSearchFocusListener implements View.OnFocusChangeListener {

    private SchoolActivity activity;

    SchoolSearchFocusListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            imm.hideSoftInputFromWindow(this.activity.mEtSchoolSearch.getWindowToken(), 0);
            this.activity.mLlSchoolSearch.setVisibility(View.VISIBLE);
            this.activity.mEtSchoolSearch.setVisibility(View.GONE);
        }
    }
}

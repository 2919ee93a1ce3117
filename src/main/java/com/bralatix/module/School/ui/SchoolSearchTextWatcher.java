/*
 * Reacts after every edit of the search field. The mLlSchoolSearch layout is visible only while
 * the text is empty, and the current text becomes the keyword for a reload from page 0.
 */
package com.bralatix.module.School.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SchoolSearchTextWatcher implements TextWatcher {

    private SchoolActivity activity;

    SchoolSearchTextWatcher(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().equals("")) {
            this.activity.mLlSchoolSearch.setVisibility(View.VISIBLE);
        } else {
            this.activity.mLlSchoolSearch.setVisibility(View.GONE);
        }
        //加载数据
        this.activity.keyword = this.activity.mEtSchoolSearch.getText().toString();
        // This runs on each change: typing "abc" triggers three reloads, and clearing the field
        // reloads with an empty keyword.
        this.activity.loadCourses(0);
    }
}

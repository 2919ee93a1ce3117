/*
 * Reloads the camp list after every edit of the search field through SearchCampActivity.loadCamps.
 * Both branches of the blank-text check make the same call, so empty, blank and non-empty text all
 * reload; the other two TextWatcher hooks do nothing.
 */
package com.bralatix.module.go.camp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文字监听
 */
final class SearchTextWatcher implements TextWatcher {

    private SearchCampActivity activity;

    SearchTextWatcher(SearchCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.searchEdit.getText().toString().equals("")
                || activity.searchEdit.getText().toString().trim().isEmpty()) {
            activity.loadCamps();
        } else {
            activity.loadCamps();
        }
    }
}

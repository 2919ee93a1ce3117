/*
 * Runs the club search again after every edit of the search box; blank and non-blank text both
 * lead to searchClubs.
 */
package com.bralatix.club;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchClubTextWatcher implements TextWatcher {
    private SearchClubActivity activity;

    SearchClubTextWatcher(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the activity's search field, not from the Editable argument.
        String content = activity.searchEdit.getText().toString();
        if (content.equals("") || content.trim().isEmpty()) {
            activity.searchClubs();
        } else {
            activity.searchClubs();
        }
    }
}

/*
 * Runs a search after each edit of the search box, reading the text from the activity's searchView
 * rather than from the Editable it is given. Blank or whitespace-only text clears the share
 * keyword and reloads the full member list. Otherwise tab 1 searches shares and any other tab
 * searches members.
 */
package com.bralatix.Find;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
    private SearchActivity activity;

    SearchTextWatcher(SearchActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s)
    {
        String strCurrent = this.activity.searchView.getText().toString();
        new StringBuilder().append(strCurrent).append(" 2 ");
        // The raw text, spaces included, is stored on the activity before any search.
        this.activity.keyword = strCurrent;
        if (strCurrent.equals("") || strCurrent.trim().isEmpty())
        {
            // The share keyword is cleared without a request, so the next non-blank share search
            // always differs from it and is sent.
            this.activity.shareFragment.keyword = "";
            this.activity.userFragment.loadAllMembers();
            return;
        }
        // Only the fragment for the current tab searches; the other keeps its old results until it
        // searches.
        if (this.activity.currentTab == 1)
        {
            this.activity.shareFragment.search(strCurrent);
            return;
        }
        this.activity.userFragment.search(strCurrent);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}

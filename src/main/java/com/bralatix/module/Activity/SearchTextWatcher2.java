/*
 * Reloads MyActivityFragment's list after every edit of the search text.
 */
package com.bralatix.module.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher2 implements TextWatcher
{
    private MyActivityFragment fragment;

    SearchTextWatcher2(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Non-empty text hides llayoutSearch, while clearing the text leaves its visibility
        // unchanged. The refresh runs on every change, including an empty result.
        if(!s.toString().equals("")) {
            fragment.llayoutSearch.setVisibility(View.GONE);
        }
        fragment.refreshActivityList();
    }
}

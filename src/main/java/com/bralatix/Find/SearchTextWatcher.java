package com.bralatix.Find;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
    private SearchActivity activity;

    SearchTextWatcher(SearchActivity paramSearchActivity)
    {
        this.activity = paramSearchActivity;
    }

    public final void afterTextChanged(Editable paramEditable)
    {
        String strCurrent = this.activity.searchView.getText().toString();
        new StringBuilder().append(strCurrent).append(" 2 ");
        this.activity.keyword = strCurrent;
        if (strCurrent.equals("") || strCurrent.trim().isEmpty())
        {
            this.activity.shareFragment.keyword = "";
            this.activity.userFragment.loadAllMembers();
            return;
        }
        if (this.activity.currentTab == 1)
        {
            this.activity.shareFragment.search(strCurrent);
            return;
        }
        this.activity.userFragment.search(strCurrent);
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}

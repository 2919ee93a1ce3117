package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the search layout, forwarded to the fragment's onClick.
 */
final class SearchLayoutClickListener extends DebouncingOnClickListener
{
    private MyActivityFragment fragment;

    SearchLayoutClickListener(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view)
    {
        fragment.onClick(view);
    }
}

/*
 * Passes debounced clicks on the search bar to FindFragment.onViewClicked, along with the clicked
 * view.
 */
package com.bralatix.Find;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchBarClickListener extends DebouncingOnClickListener {
    private FindFragment fragment;
    SearchBarClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

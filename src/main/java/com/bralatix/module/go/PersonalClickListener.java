/*
 * Forwards a debounced click to GamerActivity.onClick with the clicked view. GameInformationBinder
 * attaches it to the personal tab.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PersonalClickListener extends DebouncingOnClickListener {

    private GamerActivity activity;

    PersonalClickListener(GamerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}

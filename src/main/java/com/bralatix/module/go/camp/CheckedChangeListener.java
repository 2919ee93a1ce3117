/*
 * Forwards check changes to CampDetailActivity.setDisturbState only while joinStatus is nonzero.
 * When joinStatus is 0, a change sends nothing.
 */
package com.bralatix.module.go.camp;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private CampDetailActivity activity;

    CheckedChangeListener(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.joinStatus != 0) {
            CampDetailActivity.setDisturbState(activity, isChecked);
        }
    }
}

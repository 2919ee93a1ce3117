/*
 * Closes the device search screen when the attached view is clicked; no result is set here.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 退出Activity监听 */
final class FinishClickListener2 implements View.OnClickListener {
    private SearchDevicesActivity activity;

    FinishClickListener2(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

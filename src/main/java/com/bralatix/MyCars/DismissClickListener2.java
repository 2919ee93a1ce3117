/*
 * Closes the search screen's yes/no dialog and does nothing else, leaving the user on the same
 * screen.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 跳转系统设置位置对话框监听 */
final class DismissClickListener2 implements View.OnClickListener {
    private SearchDevicesActivity activity;

    DismissClickListener2(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.yesNoDialog.dismiss();
    }
}

/*
 * Used as a popup's dismiss listener. It writes an alpha of 1.0 back into the activity window's
 * current attributes, so the page returns to full opacity once the popup closes.
 */
package com.bralatix.module.go;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class CommitBossBuildingDismissListener implements PopupWindow.OnDismissListener {

    private CommitBossBuildingActivity activity;

    CommitBossBuildingDismissListener(CommitBossBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //Popupwindow关闭时，恢复背景透明度
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}

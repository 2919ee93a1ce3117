/*
 * Starts the V8 download flow on click: it asks PermissionHelper for storage access, disables
 * further upgrade taps, shows updating and downloading texts, and closes the dialog.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

import com.bralatix.ble.R;

/**
 * 开始下载固件监听
 */
final class StartDownloadClickListener implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    StartDownloadClickListener(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestPermissions(activity);
        // canUpgrade drops to false right after the permission request is issued, whether or not
        // the permission is granted.
        activity.canUpgrade = false;
        activity.upgradeTextView.setText(activity.getString(R.string.src_updating));
        activity.progressTextView.setText(activity.getString(R.string.src_fwdloding));
        activity.progressDialog.dismiss();
    }
}

/*
 * Turns numeric message codes posted by the download thread, the version callback and other
 * workers into UI changes on the upgrade activity. These changes are toasts, button text, the
 * canUpgrade flag, the static transferring flag, the progress display, and the result, quit or
 * interrupt dialogs. Codes 0, 1408 and 1 clear transferring, while 3 and 745 switch the upgrade
 * area between the enabled and latest-version states.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;

/**
 * Activity对应Handler
 */
final class UpgradeHandler extends Handler {
    /// 父Activity
    private FirmwareUpgradeActivity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    UpgradeHandler(FirmwareUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 differs from 1408 only by the failure toast; both clear transferring,
            // re-enable upgrading and restore the button label.
            case 0: {
                // 发送失败，提示用户并重置界面
                Toast.makeText(activity, activity.getString(R.string.src_sendfail), Toast
                        .LENGTH_LONG).show();
                FirmwareUpgradeActivity.transferring = false;
                activity.canUpgrade = true;
                activity.upgradeText.setText(activity.getString(R.string.layout_update));
            }
            break;
            // VersionCheckCallback posts this when the server version is newer and the current
            // version is not blank.
            case 3:{
                activity.upgradeLayout.setClickable(true);
                activity.canUpgrade = true;
                activity.progressText.setText(activity.getString(R.string.src_clicktoupdate));
            }
            break;
            // VersionCheckCallback posts this when no newer version is offered; the layout stops
            // taking clicks and canUpgrade goes false.
            case 745: {
                activity.canUpgrade = false;
                activity.upgradeLayout.setClickable(false);
                activity.upgradeText.setText(activity.getString(R.string.src_lastestver));
            }
            break;
            case 4:{
                Toast.makeText(activity, activity.getString(R.string.src_startsending), Toast
                        .LENGTH_SHORT).show();
            }
            break;
            case 5:{
                Toast.makeText(activity, activity.getString(R.string.src_fwerror), Toast
                        .LENGTH_LONG).show();
            }
            break;
            // FirmwareDownloadThread posts this after a failed download.
            case 1408: {
                // 重置升级状态
                FirmwareUpgradeActivity.transferring = false;
                activity.canUpgrade = true;
                activity.upgradeText.setText(activity.getString(R.string.layout_update));
            }
            break;
            case 6:{
                // 将当前进度（千分比）设置到进度条
                activity.progressBar.setProgress(msg.arg1/10);
                activity.progressText.setText(msg.arg1/10.000f + "%");
            }
            break;
            case 1:{
                // 升级成功，重置界面，并向用户提示成功
                FirmwareUpgradeActivity.transferring = false;
                // After success canUpgrade stays false, so the same firmware cannot be started
                // again from this screen.
                activity.canUpgrade = false;
                activity.upgradeText.setText(activity.getString(R.string.src_updatesuccess));
                // Stores an empty version string for this car's name in the current user's
                // preferences.
                new GameDataPreferences(activity, AppConstants.userName).setVersion
                        (activity.carData.getCarName(), "");
                activity.showResultDialog(1);
            }
            break;
            // FirmwareDownloadThread posts this once fw.bin has been written.
            case 99:{
                // 读取固件到内存
                activity.loadFirmwareFile();
            }
            break;
            case 14: {
                // 尝试开始传送固件
                activity.startUpgrade();
            }
            break;
            // The quit dialog is shown with type 2, whose listeners wake the worker blocked on the
            // activity's lock.
            case 13: {
                // 提醒传送失败过多，是否重试
                activity.showQuitDialog(2);
            }
            break;
            case 11: {
                // 升级发送成功，提示用户
                activity.showResultDialog(2);
            }
            break;
            case 7: {
                // 升级中断，提示用户
                activity.showInterruptDialog();
            }
            break;
        }
        // Every message, handled or not, is then passed to Handler.handleMessage, which does
        // nothing by default.
        super.handleMessage(msg);
    }
}

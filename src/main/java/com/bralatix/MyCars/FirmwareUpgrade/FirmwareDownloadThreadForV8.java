/*
 * Downloads the V8 firmware on a background thread. It fetches the URL stored in firmwareName into
 * fw.bin in the app's files directory and posts 99 so the handler loads it. On any exception it
 * shows the failure text and posts 1408, which resets the upgrade state.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import com.bralatix.ble.R;
import com.bralatix.util.HttpUtil;

/**
 * 下载固件文件线程
 * <h3>页面逻辑：</h3>
 * <ul>
 * <li>下载文件，完成后发送消息给Activity</li>
 * </ul>
 */
final class FirmwareDownloadThreadForV8 extends Thread {
    /// 父Activity
    private FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     *
     * @param activity 父Activity
     */
    FirmwareDownloadThreadForV8(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            HttpUtil.downloadFile(activity.firmwareName, activity.getFilesDir()
                    + "/" + "fw.bin");
            activity.handler.sendEmptyMessage(99);
        } catch (Exception e) {
            e.printStackTrace();
            // 下载失败，提示用户并重置升级状态
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.progressTextView.setText(activity.getString(R.string.src_fwdlfail));
                    activity.handler.sendEmptyMessage(1408);
                }
            });
        }
    }
}

/*
 * Applies status messages from the send and progress threads to the v6 preview screen. Built with
 * the no-argument Handler constructor, it runs handleMessage on the looper of the thread that
 * created it. Codes: 6 is progress, 1 is success, 886 is no response and 3 resumes sending.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * v6及以上版本灯效预览页面handler
 */
final class V6PreviewHandler extends Handler {
    private BrightLightsPreviewForV6Activity activity;

    V6PreviewHandler(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // arg1 is per mille, so 750 sets the bar to 75 and shows 75%.
            case 6: // 更新进度
                activity.sendProgressBar.setProgress(msg.arg1 / 10);
                activity.upgradeProgressTv.setText(msg.arg1 / 10 + "%");
                break;
            // On success the effect is recorded in BrightLightListActivity's static
            // selectedLightId, and the apply button replaces the transfer button.
            case 1: // 发送成功
                activity.sending = false;
                activity.sendProgressLayout.setVisibility(View.GONE);
                activity.sendProgressBar.setProgress(0);
                Toast.makeText(activity, activity.getString(R.string.src_sendmusicsuccess), Toast.LENGTH_SHORT).show();
                // lightId must hold an integer string, or parseInt throws NumberFormatException
                // here.
                BrightLightListActivity.selectedLightId = Integer.parseInt(activity.lightId);
                activity.applyBtn.setVisibility(View.VISIBLE);
                activity.transBtn.setVisibility(View.GONE);
                break;
            // Unlike success, the apply and transfer buttons are left as they were.
            case 886: // 发送无响应
                activity.sendProgressLayout.setVisibility(View.GONE);
                activity.sendProgressBar.setProgress(0);
                Toast.makeText(activity, activity.getString(R.string.src_sendfail), Toast.LENGTH_SHORT).show();
                activity.sending = false;
                break;
            // arg1 is the byte offset from which startTransfer resumes.
            case 3: // 发送下一包
                BrightLightsPreviewForV6Activity.startTransfer(activity, msg.arg1);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

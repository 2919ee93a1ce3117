/*
 * Shows the current light mode name, the first-visit swipe guide and the updated car visibility on
 * LightSettingForL8Activity, but only when ByteUtils.lightMode is below 8; otherwise it does
 * nothing.
 */
package com.bralatix.MyCars.lightSettingForL8;

import com.bralatix.util.ByteUtils;


import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;

/**
 * 显示当前模式文本的线程
 */
final class ShowModeTextRunnable implements Runnable {
    private LightSettingForL8Activity activity;

    ShowModeTextRunnable(LightSettingForL8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ByteUtils.lightMode < 8) {
            activity.modeText.setText(activity.getString(R.string.mode) + "："
                    + activity.modeNames[ByteUtils.lightMode]);
            GameDataPreferences sharePreferences = new GameDataPreferences(activity, AppConstants.currentUser.getUserName());
            // The flag is read, then cleared before the guide is shown, so each user sees the
            // guide only once for this key.
            boolean isFirstIn = sharePreferences.isFirstInGame("LightSettingForL8Activity");
            if (isFirstIn) {
                sharePreferences.setFirstInGame("LightSettingForL8Activity", false);
            }
            if (isFirstIn) {
                ViewHelper.showGuideBottom(activity, activity.colorList.getChildAt(0), activity.getString(R.string.l8_swipe_tips));

            }
            activity.updateCarVisibility();

        }
    }
}

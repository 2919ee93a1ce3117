/*
 * Handles the confirm button of the dialog for item 61. When the stored total of that material is
 * above zero, the activity uses it through useMaterial; otherwise a not-enough toast is shown
 * instead.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

/**
 * 使用BOSS道具确定按钮点击事件监听器
 */
final class BossItem61DialogListener implements DialogInterface.OnClickListener {

    private GameBossInActivity activity;

    BossItem61DialogListener(GameBossInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(61)) > 0) {
            activity.useMaterial(61);
        } else {
            ToastUtil.showToast(activity, R.string.count_no_enough);
        }
    }
}

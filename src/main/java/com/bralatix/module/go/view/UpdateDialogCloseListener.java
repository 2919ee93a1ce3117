/*
 * Click listener that only dismisses the upgrade dialog passed to its constructor, without reading
 * the clicked view.
 */
package com.bralatix.module.go.view;

import android.view.View;

/**
 * 升级弹窗 关闭点击监听
 */
final class UpdateDialogCloseListener implements View.OnClickListener{
    private GameHardBaseUpdateDialog dialog;

    UpdateDialogCloseListener(GameHardBaseUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        dialog.dismiss();
    }
}

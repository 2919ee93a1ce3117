/*
 * Click listener that only dismisses the upgrade dialog it holds; its body is the same as the
 * close listener for that dialog.
 */
package com.bralatix.module.go.view;

import android.view.View;

/**
 *  升级弹窗 返回点击监听
 */
final class UpdateDialogBackListener implements View.OnClickListener{
    private GameHardBaseUpdateDialog dialog;

    UpdateDialogBackListener(GameHardBaseUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        dialog.dismiss();
    }
}

/*
 * Click listener that closes the fix dialog passed to its constructor, ignoring which view was
 * clicked.
 */
package com.bralatix.module.go.view;

import android.view.View;

/**
 * 修复弹窗 关闭点击监听
 */
final class FixDialogDismissListener implements View.OnClickListener{

    private GameHardBaseFixDialog dialog;

    FixDialogDismissListener(GameHardBaseFixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        dialog.dismiss();
    }
}

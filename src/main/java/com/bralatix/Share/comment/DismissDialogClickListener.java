/*
 * Closes the delete confirmation dialog held by the menu listener's adapter when the cancel button
 * is tapped.
 */
package com.bralatix.Share.comment;

import android.view.View;

/**
 * 取消弹窗点击事件的点击事件
 *
 */
final class DismissDialogClickListener implements View.OnClickListener {
    private CommentMenuClickListener menuListener;

    DismissDialogClickListener(CommentMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(View v) {
        menuListener.owner.deleteDialog.dismiss();
    }
}

/*
 * Long-press listener on a reply. It opens a themed dialog with a single copy item, and
 * ReplyCopyDialogListener copies the text when that item is picked.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 长按评论复制内容监听器
 */

final class ReplyCopyLongClickListener implements View.OnLongClickListener {

    final CommentListActivity.CommentAdapter holder;

    ReplyCopyLongClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {

        // 弹出的菜单项
        String[] items = new String[] {holder.context.getString(R.string.copytobroad)};

        // 创建对话框实例
        Dialog contactDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(holder.context, R.style.AlertDialogCustom)).setItems(items, new ReplyCopyDialogListener(this)).create();
        // A touch outside the dialog dismisses it without copying.
        contactDialog.setCanceledOnTouchOutside(true);
        contactDialog.show();

        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}

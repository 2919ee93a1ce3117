/*
 * Long-press handler that opens a one-item copy dialog themed with AlertDialogCustom. It routes
 * the selection to CopyContentDialogListenerB, which reaches the share text through this
 * listener's adapter.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.ble.R;

final class CopyContentLongClickListenerB implements View.OnLongClickListener {
    final CommentListActivity.CommentAdapter holder;

    CopyContentLongClickListenerB(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        String[] items = new String[]{this.holder.context.getString(R.string.copytobroad)};
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.holder.context, R.style.AlertDialogCustom));
        Dialog dialog = builder.setItems(items, new CopyContentDialogListenerB(this)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // False leaves the event unconsumed, so the view's normal click handling can still run
        // after the long press.
        return false;
    }
}

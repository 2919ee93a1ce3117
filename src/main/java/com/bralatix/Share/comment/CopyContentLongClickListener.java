/*
 * On a long press, shows a themed dialog whose only item is the copy label. The choice goes to
 * CopyContentDialogListener, which reads the share text through this listener's holder.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.ble.R;

final class CopyContentLongClickListener implements View.OnLongClickListener {
    final CommentListActivity.CommentAdapter holder;

    CopyContentLongClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        String[] items = new String[]{this.holder.context.getString(R.string.copytobroad)};
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.holder.context, R.style.AlertDialogCustom));
        Dialog dialog = builder.setItems(items, new CopyContentDialogListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire.
        return false;
    }
}

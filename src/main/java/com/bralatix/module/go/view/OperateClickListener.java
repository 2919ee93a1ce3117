/*
 * On a click of the dialog's action button, calls onEditName when the dialog's userId equals the
 * signed-in game user's id, and onSendMessage otherwise. Does nothing when no listener is set.
 */
package com.bralatix.module.go.view;

import android.view.View;

import com.bralatix.util.MyApplicationLike;

final class OperateClickListener implements View.OnClickListener {
    private InformationDialog dialog;

    OperateClickListener(InformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            if (dialog.userId == MyApplicationLike.getInstance().getGameUserData().getUserId()) {
                dialog.listener.onEditName();
            } else {
                dialog.listener.onSendMessage();
            }
        }
    }
}

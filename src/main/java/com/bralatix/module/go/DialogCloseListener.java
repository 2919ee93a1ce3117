/*
 * Purchase dialog callback that closes the dialog when the purchase is confirmed. Dismissal needs
 * no extra handling, so onDismiss stays empty.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.view.MaterialBuyDialog;

final class DialogCloseListener implements BaseBattleDialog.Callback2 {

    private MaterialBuyDialog dialog;

    DialogCloseListener(MaterialBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public final void onDismiss() {
    }
}

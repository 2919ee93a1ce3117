/*
 * Confirm callback for the material-use dialog opened for id 18. It sets the activity's
 * isInDistance flag, opens the boss dialog with the count parsed from the dialog, and then closes
 * the dialog.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.view.UseMaterialDialog;

final class UseItemConfirmListener implements BaseBattleDialog.Callback2 {
    private GoodsItemClickListener parent;
    private UseMaterialDialog dialog;

    UseItemConfirmListener(GoodsItemClickListener parent, UseMaterialDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onConfirm() {
        // The flag is set before showBossDialog runs, so that call already sees it as true.
        parent.adapter.activity.isInDistance = true;
        parent.adapter.activity.showBossDialog(dialog.parseCount());
        dialog.dismiss();
    }

    @Override
    public void onDismiss() {

    }
}

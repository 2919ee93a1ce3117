/*
 * Confirm callback that opens the fragment's boss wait dialog with the fourth monster in
 * monsterList, this monster position, the blood data and the join dialog's address. It then chains
 * BossBattleResultHandler as the wait dialog's callback, which handles the next step.
 */
package com.bralatix.module.go;

import com.bralatix.JavaBean.game.GameSocketBossBloodData;
import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.Battle.BossWaitDialog;

final class BossBattleLauncher implements BaseBattleDialog.Callback2 {
    /**
     * Package-private so BossBattleResultHandler can read them through its launcher reference.
     */
    final int monsterPosition;
    final GameSocketBossBloodData bloodData;
    final GameMapFragment fragment;

    BossBattleLauncher(GameMapFragment fragment, int monsterPosition, GameSocketBossBloodData bloodData) {
        this.fragment = fragment;
        this.monsterPosition = monsterPosition;
        this.bloodData = bloodData;
    }

    @Override
    public final void onConfirm() {
        // Created once and reused, so later confirms replace the boss data and callback on the
        // same dialog.
        if (fragment.bossWaitDialog == null) {
            fragment.bossWaitDialog = new BossWaitDialog(fragment.getActivity());
        }
        fragment.bossWaitDialog.setBossData(fragment.monsterList.get(3), monsterPosition, bloodData, fragment.bossJoinDialog.address);
        fragment.bossWaitDialog.setCallback(new BossBattleResultHandler(this));
        fragment.bossWaitDialog.show();
        // The key label shows quantity plus quantityInc plus quantitySyn; for example 2, 1 and 0
        // display "3".
        fragment.tvGameMapKey.setText(String.valueOf(fragment.keyMaterial.getQuantity() + fragment.keyMaterial.getQuantityInc() + fragment.keyMaterial.getQuantitySyn()));
    }

    @Override
    public final void onDismiss() {

    }
}

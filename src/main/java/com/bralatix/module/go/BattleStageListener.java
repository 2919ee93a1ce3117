/*
 * Steps through a run of battle stages whose count lives in a one-element int array shared with
 * GamerActivity, so every holder of the array sees the updated count. Confirming dismisses the
 * current dialog and starts the next stage, while dismissing without confirming only clears the
 * first-in-game flag for GameMapActivity.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.Battle.BaseBattleDialog;

final class BattleStageListener implements BaseBattleDialog.Callback2 {

    private int[] levelCounter;
    private GamerActivity activity;

    BattleStageListener(GamerActivity activity, int[] counter) {
        levelCounter = counter;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.battleDialog.dismiss();

        // The count goes up before the check. Starting from 1, confirms start stages 2 through 8,
        // and the confirm on stage 8 makes it 9, which ends the run.
        levelCounter[0]++;
        if (levelCounter[0] <= 8) {
            activity.startBattle(levelCounter);
        } else { // all eight rounds are done
            activity.userNameHelper.setFirstInGame("GameMapActivity", false);
            if (activity.mapFragment != null) {
                activity.mapFragment.showNewGiftOrLottery();
            }
        }
    }

    @Override
    public void onDismiss() {
        activity.userNameHelper.setFirstInGame("GameMapActivity", false);
    }
}

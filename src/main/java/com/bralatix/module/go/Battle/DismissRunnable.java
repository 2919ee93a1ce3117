/*
 * Shows the reward dialog first, then dismisses the battle dialog, which also notifies its
 * callback.
 */
package com.bralatix.module.go.Battle;

final class DismissRunnable implements Runnable {

    private BattleRunnable task;

    DismissRunnable(BattleRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.dialog.rewardDialog.show();
        task.dialog.dismiss();
    }

}

/*
 * Runs on a worker thread and drives the battle countdown. Each tick lowers every positive blood
 * count by one, posts that element's icon message and a redraw message to the dialog's handler,
 * then sleeps tickInterval. Once all five counts reach zero it waits 100 ms and, if the dialog's
 * context is an Activity, posts DismissRunnable to the UI thread to swap in the reward dialog.
 */
package com.bralatix.module.go.Battle;

import android.app.Activity;

final class BattleRunnable implements Runnable {

    final SmallBossBattleDialog dialog;

    BattleRunnable(SmallBossBattleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Message 5 is sent once up front, so the fade begins as the first icons fly.
        if (dialog.bloodCounts != null && dialog.bloodCounts.length >= 5) {
            dialog.handler.sendEmptyMessage(5);
            // The loop runs as many ticks as the largest count; {3, 1, 0, 2, 0} gives three ticks,
            // after which every entry is zero.
            while (dialog.bloodCounts[0] > 0 || dialog.bloodCounts[1] > 0 || dialog.bloodCounts[2] > 0
                    || dialog.bloodCounts[3] > 0 || dialog.bloodCounts[4] > 0) {
                if (dialog.bloodCounts[0] > 0) {
                    dialog.bloodCounts[0]--;
                    dialog.handler.sendEmptyMessage(0);
                }
                if (dialog.bloodCounts[1] > 0) {
                    dialog.bloodCounts[1]--;
                    dialog.handler.sendEmptyMessage(1);
                }
                if (dialog.bloodCounts[2] > 0) {
                    dialog.bloodCounts[2]--;
                    dialog.handler.sendEmptyMessage(2);
                }
                if (dialog.bloodCounts[3] > 0) {
                    dialog.bloodCounts[3]--;
                    dialog.handler.sendEmptyMessage(3);
                }
                if (dialog.bloodCounts[4] > 0) {
                    dialog.bloodCounts[4]--;
                    dialog.handler.sendEmptyMessage(4);
                }
                dialog.handler.sendEmptyMessage(6);
                try {
                    Thread.sleep(dialog.tickInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If this sleep is interrupted, the reward hand-off below is skipped and the battle
            // dialog stays open.
            try {
                Thread.sleep(100);
                // 主线程中显示奖励弹框并关闭战斗弹框
                if (dialog.context4 instanceof Activity) {
                    ((Activity) dialog.context4).runOnUiThread(new DismissRunnable(this));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

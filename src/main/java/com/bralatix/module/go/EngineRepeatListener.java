/*
 * Called on each repeat of a held RepeatingButton, and every repeat adds energy through the
 * activity's addEnergy.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.view.RepeatingButton;

final class EngineRepeatListener implements RepeatingButton.RepeatListener {
    private UpdateEngineActivity activity;

    EngineRepeatListener(UpdateEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRepeat() {
        activity.addEnergy();
    }
}

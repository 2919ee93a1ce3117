package com.bralatix.module.go;

final class GameMapUpdateTask implements Runnable {
    private GameMapActivity activity;

    GameMapUpdateTask(GameMapActivity gameMapActivity) {
        this.activity = gameMapActivity;
    }

    @Override
    public final void run() {
        // Rebuilds the map from the activity's current lastLandData when the posted task runs.
        this.activity.drawCheckedLands(this.activity.lastLandData);
    }
}

package com.bralatix.module.go;

final class GameMapUpdateTask implements Runnable {
    private GameMapActivity activity;

    GameMapUpdateTask(GameMapActivity gameMapActivity) {
        this.activity = gameMapActivity;
    }

    @Override
    public final void run() {
        // Rebuilds the map from the activity's current userLandList when the posted task runs.
        GameMapActivity.access$6800(this.activity, this.activity.userLandList);
    }
}

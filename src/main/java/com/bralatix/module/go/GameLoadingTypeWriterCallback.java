/*
 * Runs when the loading typewriter text finishes. If the scene is ready, it opens the description
 * screen for a user who has not yet been in the game map and the map itself otherwise, then closes
 * the loading activity with a dialog-style animation.
 */
package com.bralatix.module.go;

import android.content.Intent;

import com.bralatix.Widget.TypeWriterTextView;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;

final class GameLoadingTypeWriterCallback implements TypeWriterTextView.OnTypeListener {
    private GameLoadingActivity activity;

    GameLoadingTypeWriterCallback(GameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // When the scene is not ready this callback does nothing at all.
        if (activity.sceneReady) {
            // The first-time check is stored per user, under AppConstants.userName.
            GameDataPreferences p = new GameDataPreferences(activity, AppConstants.userName);
            if (p.isFirstInGame("GameMapActivity")) {
                activity.startActivity(new Intent(activity, GameDescriptionActivity.class));
            } else {
                activity.startActivity(new Intent(activity, GameMapActivity.class));
            }
            activity.finish();
            // Android requires this call right after startActivity or finish for the custom
            // transition to replace the default one.
            activity.overridePendingTransition(R.anim.anim_dialog_show,
                    R.anim.anim_dialog_hide);
        }
    }
}

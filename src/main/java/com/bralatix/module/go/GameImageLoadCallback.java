/*
 * Loading-listener for the activity image: when a load starts it clears
 * AppConstants.gameActivityIcon, and when the load succeeds it stores a copy of the bitmap scaled
 * to 25 by 34 dp.
 */
package com.bralatix.module.go;

import android.graphics.Bitmap;
import android.view.View;

import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class GameImageLoadCallback extends SimpleImageLoadingListener {
    private GameParameterCallback owner;

    GameImageLoadCallback(GameParameterCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // The old icon is cleared first, so readers see null until the new image arrives. Because
        // SimpleImageLoadingListener's other callbacks do nothing, the icon also stays null if the
        // load fails.
        AppConstants.gameActivityIcon = null;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        AppConstants.gameActivityIcon = GameLoadingActivity.scaleBitmap(bitmap, DisplayUtil.dpToPx(25.0f), DisplayUtil.dpToPx(34.0f));
    }
}

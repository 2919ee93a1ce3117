/*
 * Puts a loaded route cover into a list row's ImageView with rounded corners, but only while that
 * view's tag still equals the URL this listener was created for.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class CoverLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private String coverUrl;
    private ImageView coverView;

    CoverLoadListener(String cover, ImageView coverView) {
        this.coverUrl = cover;
        this.coverView = coverView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Rows are reused, so a late result for a cover the row no longer shows is dropped instead
        // of overwriting the current image.
        if(this.coverUrl.equals((String) this.coverView.getTag())) {
            this.coverView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 70));
        }

    }
}

/*
 * Image loader listener created by CampDetailCallback for a non-blank logo URL. When loading
 * completes, it sets the bitmap on the activity's icon view and makes that view visible.
 */
package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class LogoImageListener extends SimpleImageLoadingListener {
    private CampDetailCallback callback;

    LogoImageListener(CampDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        callback.activity.iconView.setImageBitmap(loadedImage);
        callback.activity.iconView.setVisibility(View.VISIBLE);
    }
}

/*
 * Image-load listener that puts the loaded cover bitmap into the activity's cover view and makes
 * that view visible, so the cover appears only once a load completes.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 背景图片加载相关监听
 */
final class RouteDetailImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private RoutesDetailActivity activity;

    RouteDetailImageLoadListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.coverImage.setImageBitmap(loadedImage);
        activity.coverImage.setVisibility(View.VISIBLE);
    }
}

/*
 * Image-load listener that, when a load finishes with a bitmap, puts a rounded-corner copy of that
 * bitmap into the ImageView given at construction, and leaves the view untouched when no bitmap
 * arrives.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 背景模糊处理图片加载监听
 */
final class BlurImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private RoutesDetailActivity activity;
    /**
     * The view that receives the rounded bitmap, which may differ from the view the loader reports
     * in onLoadingComplete.
     */
    private ImageView imageView;

    BlurImageLoadListener(RoutesDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) // an author without an avatar has no image to show
        imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 70));
    }
}

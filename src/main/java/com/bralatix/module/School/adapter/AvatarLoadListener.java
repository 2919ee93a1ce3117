/*
 * Sets a downloaded avatar, with rounded corners, on an image view only if the view's tag still
 * equals the requested URL, so a list row reused for another member keeps its own picture.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class AvatarLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private String url;
    private ImageView imageView;

    AvatarLoadListener(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (url.equals((String) imageView.getTag()))
            imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 45));
    }
}

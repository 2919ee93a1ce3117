/*
 * Image-loader callback for camp list thumbnails. It rounds the loaded bitmap with RoundCornerUtil
 * (argument 45) and sets it only if the ImageView's tag still equals the requested URL, so a
 * recycled row never shows another camp's image.
 */
package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bralatix.util.RoundCornerUtil;

final class CampImageLoadListener extends SimpleImageLoadingListener {
    private String imageUrl;
    private ImageView imageView;

    CampImageLoadListener(String imageUrl, ImageView imageView) {
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (imageUrl.equals((String) imageView.getTag())) {
            imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 45 ));
        }
    }
}

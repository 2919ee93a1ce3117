/*
 * Applies a loaded club logo to its ImageView, with corners rounded at radius 45, but only while
 * the view's tag still equals the URL this listener was made for.
 */
package com.bralatix.club;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class ClubLogoLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private String logoUrl;
    private ImageView imageView;

    ClubLogoLoadingListener(String image, ImageView imageView) {
        super();
        this.logoUrl = image;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String loadedImage, View view, Bitmap loadedBitmap) {
        // A recycled row may have been re-tagged with another club's URL by the time the load
        // ends. In that case this bitmap is dropped.
        if (this.logoUrl.equals((String) this.imageView.getTag())) {
            this.imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedBitmap, 45));
        }
    }
}

/*
 * Receives a bitmap that was loaded for one list avatar, rounds its corners with radius 40 and
 * shows it. It does this only while the target ImageView is still tagged with the URL that was
 * requested.
 */
package com.bralatix.MyInformation.useralbum;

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
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // RankAdapter tags the recycled ImageView with its current URL before each load. A
        // mismatch means the row now shows another entry, so the late bitmap is dropped rather
        // than drawn over it.
        String tag = (String) imageView.getTag();
        if (url.equals(tag)) {
            loadedImage = RoundCornerUtil.toRoundCorner(loadedImage, 40);
            imageView.setImageBitmap(loadedImage);
        }
    }
}

/*
 * Takes a finished avatar load and puts a round-cornered copy, radius 45, into the image view, but
 * only if the view's tag still equals the requested URL.
 */
package com.bralatix.club;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class AvatarLoadCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private String avatarUrl;
    private ImageView imageView;

    AvatarLoadCallback(String avatarUrl, ImageView imageView) {
        this.avatarUrl = avatarUrl;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A recycled row is tagged again on each bind, so a late result for a row's earlier URL is
        // dropped here.
        if (avatarUrl.equals((String) imageView.getTag())) {
            imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(bitmap, 45));
        }
    }
}

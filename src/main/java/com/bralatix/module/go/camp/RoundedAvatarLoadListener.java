/*
 * Puts a downloaded avatar into an ImageView as a rounded bitmap, with radius 45, but only while
 * the view's tag still equals the URL it was requested for.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 头像下载完成后变更为圆形头像
 */
final class RoundedAvatarLoadListener extends SimpleImageLoadingListener {

    private String avatarUrl;
    private ImageView imageView;

    RoundedAvatarLoadListener(String avatarUrl, ImageView imageView) {
        this.avatarUrl = avatarUrl;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A recycled row retags its view with a newer URL, so a late download for the old member
        // fails this check and is dropped.
        if (avatarUrl.equals((String) imageView.getTag())) {
            imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 45));
        }
    }
}

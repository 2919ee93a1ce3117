/*
 * Receives a loaded avatar bitmap, rounds its corners with radius 45, and sets it on the row's
 * avatar view, but only if that view is still tagged with the URL that was requested.
 */
package com.bralatix.club;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadCompleteListener extends SimpleImageLoadingListener {
    private ClubMessageAdapter adapter;
    private String avatarUrl;
    private ImageView imageView;

    ImageLoadCompleteListener(ClubMessageAdapter adapter, String avatarUrl, ImageView imageView) {
        this.adapter = adapter;
        this.avatarUrl = avatarUrl;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A recycled row retags the view with another message's URL, so a late result for the old
        // message fails this check and is dropped.
        if (this.avatarUrl.equals((String) this.imageView.getTag())) {
            this.imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(bitmap, 45));
        }
    }
}

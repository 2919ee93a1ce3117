/*
 * Image-loader callback that puts a downloaded avatar into a chat row's ImageView after
 * RoundCornerUtil rounds it with argument 45.
 */
package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bralatix.util.RoundCornerUtil;

final class AvatarLoadListener extends SimpleImageLoadingListener {
    private CampDialogAdapter adapter;
    private String avatarUrl;
    private ImageView imageView;

    AvatarLoadListener(CampDialogAdapter adapter, String avatarUrl, ImageView imageView) {
        this.adapter = adapter;
        this.avatarUrl = avatarUrl;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Rows are recycled, so the view's tag holds the URL the row wants now. A bitmap for an
        // older URL is dropped instead of overwriting the newer row.
        if (avatarUrl.equals((String) imageView.getTag())) {
            imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 45 ));;
        }
    }
}

/*
 * Shows the finished bitmap of one asynchronous image load in an ImageView, after passing it
 * through RoundCornerUtil.toRoundCorner with 40.
 */
package com.bralatix.Play;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AvatarLoadingListener extends SimpleImageLoadingListener
{
    private String userId;
    private ImageView imageView;

    AvatarLoadingListener(String userId, ImageView imageView)
    {
        super();
        this.userId = userId;
        this.imageView = imageView;
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // The view's tag is rewritten whenever the view is reused, so a stale load, or one whose
        // view has a null tag, fails this check and its bitmap is dropped.
        if (userId.equals((String) imageView.getTag())) {
            imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 40));
        }
    }
}

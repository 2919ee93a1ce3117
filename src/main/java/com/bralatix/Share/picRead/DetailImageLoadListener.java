/*
 * Tracks an ImageLoader load for ImageDetailFragment. It shows the progress bar while the image
 * loads and hides it when the load ends. On success it places the bitmap in the fragment's image
 * view and marks the fragment as loaded.
 */
package com.bralatix.Share.picRead;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载监听器
 */

final class DetailImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private ImageDetailFragment fragment;

    // 构造函数
    DetailImageLoadListener(ImageDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Setting loaded stops onLazyLoad from starting another load and keeps onCreateView from
        // showing the progress bar again.
        fragment.loaded = true;

        fragment.progressBar.setVisibility(View.GONE);

        // 设置Bitmap到控件
        fragment.imageView.setImageBitmap(loadedImage);
        // The PhotoViewAttacher is updated after the bitmap changes so that its zoom and pan
        // matrix is recomputed for the new drawable size.
        fragment.photoAttacher.update();
    }
}

/*
 * Tap handler for the zoomable image that closes the host activity.
 */
package com.bralatix.Share.picRead;

/**
 * 图片单击监听器
 */

final class PhotoViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

    private ImageDetailFragment fragment;

    // 构造函数
    PhotoViewTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewTap(android.view.View view, float x, float y) {
        // Any exception is ignored, for example the NullPointerException when the fragment is no
        // longer attached and getActivity returns null.
        try {
            // 将Activity退出
            this.fragment.getActivity().finish();
        } catch (Exception ignored) {}
    }
}

/*
 * Fresco controller listener for the fragment's GIF view. When the final image is set, it hides
 * the progress bar and marks the fragment loaded. It then resizes the view so the GIF fills the
 * screen along its longer side and keeps its aspect ratio. A failure only hides the progress bar.
 */
package com.bralatix.Share.picRead;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bralatix.util.DisplayUtil;

/**
 * GIF加载监听器
 */

final class GifImageLoadListener extends com.facebook.drawee.controller.BaseControllerListener {
    private ImageDetailFragment fragment;

    GifImageLoadListener(ImageDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {

        // imageInfo can be null, so the resize below runs only when Fresco reports image
        // dimensions.
        com.facebook.imagepipeline.image.ImageInfo gifImage = (com.facebook.imagepipeline.image.ImageInfo) imageInfo;

        fragment.progressBar.setVisibility(View.GONE);
        // loaded is set even when no image info arrives, so onLazyLoad will not retry.
        fragment.loaded = true;

        if (gifImage != null) {
            int h = gifImage.getHeight();
            int w = gifImage.getWidth();
            ViewGroup.LayoutParams layoutParams = fragment.gifView.getLayoutParams();

            // Landscape or square images fill the screen width. For example, a 400x200 GIF on a
            // 1080-pixel-wide screen gets width 1080 and height 200*1080/400 = 540. The product is
            // computed in int before the float division.
            if (w >= h) {
                layoutParams.width = DisplayUtil.getScreenWidth();
                layoutParams.height = (int) ((float) (h * DisplayUtil.getScreenWidth()) / w);
                fragment.gifView.setLayoutParams(layoutParams);
            }
            else {
                // Portrait images fill the screen height instead. For example, 300x600 on a
                // 1920-pixel-tall screen gives width 300*1920/600 = 960.
                layoutParams.height = DisplayUtil.getScreenHeight();
                layoutParams.width = (int) ((float) (w * DisplayUtil.getScreenHeight()) / h);
                fragment.gifView.setLayoutParams(layoutParams);
            }

        }
    }



    @Override
    public void onFailure(String id, Throwable throwable) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {}
}

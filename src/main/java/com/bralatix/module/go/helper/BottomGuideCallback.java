/*
 * Guide visibility listener whose dismiss callback does nothing when the bottom guide closes.
 */
package com.bralatix.module.go.helper;

final class BottomGuideCallback implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {

    @Override
    public final void onDismiss() {
    }
}

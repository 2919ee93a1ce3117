/*
 * Guide visibility listener used by showGuideSimple; its dismiss callback does nothing.
 */
package com.bralatix.module.go.helper;

final class SimpleGuideCallback implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {

    @Override
    public final void onDismiss() {
    }
}

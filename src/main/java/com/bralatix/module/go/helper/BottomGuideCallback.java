package com.bralatix.module.go.helper;

/**
 * Empty guide callback for the bottom guide.
 */
final class BottomGuideCallback implements com.blog.www.guideview.h {

    @Override
    public final void a() {
    }
}

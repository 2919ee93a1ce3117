package com.bralatix.module.go.helper;

/**
 * Empty guide callback; nothing happens when the guide ends.
 */
final class SimpleGuideCallback implements com.blog.www.guideview.h {

    @Override
    public final void a() {
    }
}

package com.bralatix.module.go;

/**
 * Guide callback that does nothing.
 */
final class EmptyGuideCallback implements com.blog.www.guideview.h {
    /**
     * Deliberately empty, for when the guide needs a callback but no action.
     */
    @Override
    public final void a() {
    }
}

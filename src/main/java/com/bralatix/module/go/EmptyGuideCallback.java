package com.bralatix.module.go;

/**
 * Guide callback that does nothing.
 */
final class EmptyGuideCallback implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
    /**
     * Deliberately empty, for when the guide needs a callback but no action.
     */
    @Override
    public final void onDismiss() {
    }
}

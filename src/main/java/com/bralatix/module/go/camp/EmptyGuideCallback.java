/*
 * Ends a guide chain: dismissing the guide it is attached to triggers nothing further.
 */
package com.bralatix.module.go.camp;

/**
 * 空的引导回调
 */
final class EmptyGuideCallback implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {

    @Override
    public void onDismiss() {
        
    }
}

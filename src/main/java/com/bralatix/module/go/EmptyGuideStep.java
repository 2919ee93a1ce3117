/*
 * Guide visibility listener that does nothing on dismiss, used to end a guide chain with no
 * further step.
 */
package com.bralatix.module.go;

import com.blog.www.guideview.GuideBuilder;

final class EmptyGuideStep implements GuideBuilder.OnVisibilityChangedListener {
    
    @Override
    public void onDismiss() {
        //Do nothing
    }
}

package com.bralatix.module.go;

import com.blog.www.guideview.h;

/**
 * End marker for the guide chain, so the last guide still gets a callback to call.
 */
final class EmptyGuideStep implements h {
    
    @Override
    public void a() {
        //Do nothing
    }
}

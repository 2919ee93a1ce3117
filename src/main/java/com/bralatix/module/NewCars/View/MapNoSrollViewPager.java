/*
 * ViewPager that leaves drags to embedded map views, so panning a map does not flip pages.
 */
package com.bralatix.module.NewCars.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 地图的ViewPager无法滑动
 */

public class MapNoSrollViewPager extends ViewPager {
    public MapNoSrollViewPager(Context context) {
        super(context);
    }

    public MapNoSrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Matching by class name needs no compile-time map SDK type; reporting true tells
        // ViewPager the child can scroll, so it does not start a page swipe.
        if (v.getClass().getName().equals("com.baidu.mapapi.map.MapView")
                || v.getClass().getName().equals("com.amap.api.maps.MapView")) {
            return true;
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}

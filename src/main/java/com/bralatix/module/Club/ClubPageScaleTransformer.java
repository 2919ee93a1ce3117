/*
 * Scales the ViewPager's item views during a swipe, shrinking neighbours toward 0.9 and growing
 * another toward full size in proportion to the scroll offset. It registers itself as a
 * page-change listener in its constructor and does all its work in onPageScrolled, taking item
 * views from the ClubAdapter by index. transformPage, onPageSelected and onPageScrollStateChanged
 * do nothing. The swipe direction is inferred by comparing each new offset with the one kept from
 * the previous call.
 */
package com.bralatix.module.Club;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p>用于ViewPager中View的缩放的监听器.</p>
 */
public final class ClubPageScaleTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ClubAdapter adapter;
    /**
     * Every scale call is skipped while this is false; nothing in this class changes it from true.
     */
    private boolean     scaleEnabled = true;
    private float lastOffset;
    public ClubPageScaleTransformer(ViewPager viewPager, ClubAdapter adapter) {
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public final void transformPage(View page, float position) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int biggerIndex;
        int smallIndex;
        float offset;
        // A falling offset takes this branch: e.g. going from 0.6 to 0.4 gives offset 0.6, so the
        // view at position+1 scales to 0.1*0.4+0.9 = 0.94 and the view at position to 0.1*0.6+0.9
        // = 0.96.
        if (lastOffset > positionOffset){
            // 左滑
            biggerIndex = position + 1;
            smallIndex = position - 1;
            offset = 1 - positionOffset;
        }else {
            // 右滑
            smallIndex = position + 2;
            biggerIndex = position;
            // Here position is moved one page on, so with offset 0.3 the original page scales to
            // 0.1*0.7+0.9 = 0.97 and the next page to 0.1*0.3+0.9 = 0.93.
            position = position + 1;
            offset = positionOffset;
        }
        // Both indices must lie inside the adapter; past the last page nothing is scaled and
        // lastOffset keeps its previous value.
        if (position <= adapter.getCount() - 1 && biggerIndex <= adapter.getCount() - 1) {
            View biggerItem = adapter.getRowView(biggerIndex);
            if (biggerItem != null && scaleEnabled) {
                biggerItem.setScaleX((float) ((0.1) * (1 - offset) + 0.9));
                biggerItem.setScaleY((float) ((0.1) * (1 - offset) + 0.9));
            }
            View expand = adapter.getRowView(position);
            if (expand != null && scaleEnabled) {
                expand.setScaleX((float) (0.1 * offset + 0.9));
                expand.setScaleY((float) (0.1 * offset + 0.9));
            }
            // smallIndex can be -1 at the first page or past the end near the last, so it gets its
            // own range check.
            if (smallIndex >= 0 && smallIndex < adapter.getCount()) {
                View smallItem = adapter.getRowView(smallIndex);
                if (smallItem != null && scaleEnabled) {
                    smallItem.setScaleX((float) ((0.1) * (1 - offset) + 0.9));
                    smallItem.setScaleY((float) ((0.1) * (1 - offset) + 0.9));
                }
            }
            lastOffset = positionOffset;
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

/*
 * Pager adapter over a fixed list of ready-made views. Each page's view is added to the ViewPager
 * when it is instantiated and removed when it is destroyed. The view itself serves as the page
 * key, so isViewFromObject is a plain identity check.
 */
package com.bralatix.login;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public ViewListPagerAdapter(ArrayList<View> arrayList) {
        this.views = arrayList;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        // A null list counts as zero pages.
        if (this.views != null) {
            return this.views.size();
        }
        return 0;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.views.get(position));
    }
}

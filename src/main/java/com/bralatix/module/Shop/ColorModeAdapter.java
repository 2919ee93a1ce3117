package com.bralatix.module.Shop;

import android.view.View;

import com.bralatix.util.ObservableScrollView;

/**
 * 滚动监听：分类栏滚出屏幕时显示悬浮分类栏
 */
final class ColorModeAdapter implements ObservableScrollView.OnScrollListener {

    private ShopFragment fragment;

    ColorModeAdapter(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int scrollY, int oldScrollY) {
        int top = fragment.adLayout.getVisibility() == View.GONE ? 0 : fragment.adLayout.getHeight();
        if (scrollY > top) {
            fragment.suspendLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.suspendLayout.setVisibility(View.GONE);
        }
    }
}

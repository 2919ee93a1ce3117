/*
 * Runnable that calls requestLayout on a HorizontalListView when run, so the call can be posted
 * for later.
 */
package com.bralatix.util;

/**
 * 请求列表重新布局
 */
final class LayoutRunnable implements Runnable {
    private HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}

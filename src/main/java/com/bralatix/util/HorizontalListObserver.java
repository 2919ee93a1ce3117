/*
 * Keeps a HorizontalListView in step with its adapter: a change is applied under the list's lock
 * and followed by a redraw and relayout, while invalidation resets the list first.
 */
package com.bralatix.util;

import android.database.DataSetObserver;

/**
 * 数据源观察者
 */
final class HorizontalListObserver extends DataSetObserver {
    private HorizontalListView listView;

    HorizontalListObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            HorizontalListView.handleDataChanged(listView);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}

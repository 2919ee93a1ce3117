package com.bralatix.module.Shop;

import android.widget.AbsListView;

/**
 * 商品网格滚动监听：滚到最后一行时加载下一页
 */
final class GridScrollListener implements AbsListView.OnScrollListener {

    private ShopFragment fragment;

    GridScrollListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        synchronized (this) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (!fragment.noMoreData && fragment.goods.size() >= fragment.pageSize) {
                        fragment.new RefreshAsyncTask().execute();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

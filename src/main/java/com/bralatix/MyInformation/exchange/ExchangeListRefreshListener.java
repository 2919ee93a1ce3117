package com.bralatix.MyInformation.exchange;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * ExchangeListRefreshListener.
 * 
 * <P>
 * Pull-to-refresh listener of the exchange item list.
 * </P>
 */
final class ExchangeListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /** Exchange list activity. */
    private ExchangeListActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     *            : Exchange list activity.
     */
    ExchangeListRefreshListener(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new RefreshTask().execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new LoadMoreTask().execute();
    }
}

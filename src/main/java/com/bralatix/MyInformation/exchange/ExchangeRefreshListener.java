package com.bralatix.MyInformation.exchange;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * ExchangeRefreshListener.
 * 
 * <P>
 * Pull-to-refresh listener of the exchange category list.
 * </P>
 */
final class ExchangeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /** Exchange activity. */
    private ExchangeActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     *            : Exchange activity.
     */
    ExchangeRefreshListener(ExchangeActivity activity) {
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

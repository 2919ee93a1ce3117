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
final class ExchangeRefreshListener implements PullToRefreshBase.e<ListView> {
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
    public final void a() {
        activity.new RefreshTask().execute();
    }

    @Override
    public final void b() {
        activity.new LoadMoreTask().execute();
    }
}

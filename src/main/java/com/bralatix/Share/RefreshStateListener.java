/*
 * Keeps the fragment's empty and no-network placeholders in step with the pull-to-refresh state.
 * Every pull event first hides both. When the list resets with no data on page type 3, one of them
 * is shown again.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.util.AppConstants;

final class RefreshStateListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    private ConcentrationChildFragment fragment;

    RefreshStateListener(ConcentrationChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        fragment.emptyView.setVisibility(View.INVISIBLE);
        fragment.noNetworkView.setVisibility(View.GONE);
        if (state == PullToRefreshBase.State.REFRESHING) {
            fragment.emptyView.setVisibility(View.INVISIBLE);
            fragment.noNetworkView.setVisibility(View.GONE);
        }
        else if (state == PullToRefreshBase.State.RESET) {
            // Only page type 3 with an empty list shows a placeholder, and AppConstants.noNetwork
            // picks which one. For example, an empty list with noNetwork true shows noNetworkView
            // and leaves emptyView invisible.
            if (fragment.dataList.size() == 0&&fragment.pageType==3) {
                if (!AppConstants.noNetwork) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.noNetworkView.setVisibility(View.VISIBLE);
                }
            }
            else {
                fragment.emptyView.setVisibility(View.INVISIBLE);
            }
        }
    }
}

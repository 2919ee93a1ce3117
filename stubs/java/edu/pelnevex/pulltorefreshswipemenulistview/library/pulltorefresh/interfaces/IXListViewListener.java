// Stand-in for PullToRefreshSwipeMenuListView's pulltorefresh.interfaces.IXListViewListener (XListView): the list was
// pulled down to refresh. (Load-more has the tree's pulltorefresh.callback.RefreshCallback.)
package edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces;

public interface IXListViewListener {
    void onRefresh();
}

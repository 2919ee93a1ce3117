// Stand-in for PullToRefreshSwipeMenuListView's swipemenu.interfaces.OnSwipeListener (a row starts/ends being swiped).
package edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

public interface OnSwipeListener {
    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}

// Stand-in for PullToRefreshSwipeMenuListView's swipemenu.interfaces.OnMenuItemClickListener (row position, its menu,
// index of the clicked button).
package edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}

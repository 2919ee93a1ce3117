// Stand-in for PullToRefreshSwipeMenuListView's swipemenu.interfaces.SwipeMenuCreator.
package edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

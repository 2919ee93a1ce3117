// Stand-in for PullToRefreshSwipeMenuListView's (baoyz SwipeMenuListView) swipemenu.bean.SwipeMenu: the buttons of one
// row's swipe menu, filled by the app's SwipeMenuCreator.
package edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}

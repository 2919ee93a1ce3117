/*
 * Fills each row's swipe menu with three equal buttons, 60 dp wide with white titles of size 18,
 * in the order rename, edit, delete. That order fixes the index values 0, 1 and 2 that
 * MenuItemClickHandler switches on, so moving an item changes which action it triggers.
 */
package com.bralatix.MyCars;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;

/**
 * Swipe menu creator
 */
final class SwipeMenuCreator implements edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator {

    private BrightLightListActivity activity;

    /**
     * Construct this creator
     *
     * @param activity the activity object
     */
    SwipeMenuCreator(BrightLightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void create(SwipeMenu menu) {
        // Build rename item
        SwipeMenuItem renameItem = new SwipeMenuItem(activity);
        renameItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x9A, 0x02)));
        // dpToPx converts the 60 dp width into pixels for the current screen.
        renameItem.setWidth(DisplayUtil.dpToPx(60.0F));
        renameItem.setTitle(R.string.rename);
        renameItem.setTitleSize(18);
        renameItem.setTitleColor(Color.rgb(0xFF, 0xFF, 0xFF));
        // The order of adding, not any id, is what the click handler later sees as index 0.
        menu.addMenuItem(renameItem);
        // Build edit item
        SwipeMenuItem editItem = new SwipeMenuItem(activity);
        editItem.setBackground(new ColorDrawable(Color.rgb(0xFD, 0x5F, 0x18)));
        editItem.setWidth(DisplayUtil.dpToPx(60.0F));
        editItem.setTitle(R.string.edit);
        editItem.setTitleSize(18);
        editItem.setTitleColor(Color.rgb(0xFF, 0xFF, 0xFF));
        menu.addMenuItem(editItem);
        // Build delete item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x02, 0x02)));
        deleteItem.setWidth(DisplayUtil.dpToPx(60.0F));
        deleteItem.setTitleSize(18);
        deleteItem.setTitle(R.string.delete);
        deleteItem.setTitleColor(Color.rgb(0xFF, 0xFF, 0xFF));
        // Added last, the delete item becomes index 2.
        menu.addMenuItem(deleteItem);
    }
}

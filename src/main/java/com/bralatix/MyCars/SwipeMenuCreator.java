package com.bralatix.MyCars;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

import edu.pelnevex.pulltorefreshswipemenulistview.library.a.b.a_2;
import edu.pelnevex.pulltorefreshswipemenulistview.library.a.b.b_2;
import edu.pelnevex.pulltorefreshswipemenulistview.library.a.c.d_2;

/**
 * Swipe menu creator
 */
final class SwipeMenuCreator implements d_2 {

    private BrightLightListActivity activity;

    /**
     * Construct this creator
     *
     * @param activity the activity object
     */
    SwipeMenuCreator(BrightLightListActivity activity) {
        this.activity = activity;
    }

    /**
     * The items are added in the order rename, edit, delete; the click handler relies on that
     * order as menu indexes 0, 1 and 2.
     */
    @Override
    public final void a(a_2 menu) {
        // Build rename item
        b_2 renameItem = new b_2(activity);
        renameItem.a(new ColorDrawable(Color.rgb(0xFE, 0x9A, 0x02)));
        // Every item is 60 dp wide, converted to pixels for the current screen.
        renameItem.c(DisplayUtil.dpToPx(60.0F));
        renameItem.b(R.string.rename);
        renameItem.c();
        // All three items use white text over their own background colour.
        renameItem.a(Color.rgb(0xFF, 0xFF, 0xFF));
        menu.a(renameItem);
        // Build edit item
        b_2 editItem = new b_2(activity);
        editItem.a(new ColorDrawable(Color.rgb(0xFD, 0x5F, 0x18)));
        editItem.c(DisplayUtil.dpToPx(60.0F));
        editItem.b(R.string.edit);
        editItem.c();
        editItem.a(Color.rgb(0xFF, 0xFF, 0xFF));
        menu.a(editItem);
        // Build delete item
        b_2 deleteItem = new b_2(activity);
        deleteItem.a(new ColorDrawable(Color.rgb(0xFE, 0x02, 0x02)));
        deleteItem.c(DisplayUtil.dpToPx(60.0F));
        deleteItem.c();
        deleteItem.b(R.string.delete);
        deleteItem.a(Color.rgb(0xFF, 0xFF, 0xFF));
        menu.a(deleteItem);
    }
}

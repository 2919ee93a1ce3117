/*
 * Resets the category arrow to its down image whenever the category popup closes, undoing the up
 * arrow set by CategoryDropdownClickListener.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.PopupWindow;

import com.bralatix.ble.R;

/**
 * 弹出窗口关闭监听器
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    private CampusOnlyActivity activity;

    PopupDismissListener(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        activity.scrollImage.setImageResource(R.drawable.scroll_down);
    }
}

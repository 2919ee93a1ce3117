/*
 * Shows a one-item copy menu when an order detail view is long-pressed; CopyDialogClickListener
 * performs the copy through this listener's activity field.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 长按事件
 */
final class OrderDetailLongClickListener implements View.OnLongClickListener
{
    final OrderDetailActivity activity;

    OrderDetailLongClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        String[] menu =
                {
                        activity.getString(R.string.copytobroad)
                };
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setItems(menu, new CopyDialogClickListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning false leaves the long press unconsumed, so the view may still treat the touch
        // as a click.
        return false;
    }
}

/*
 * Confirm button of the delete dialog: closes the activity's messageDialog first, then asks
 * BrightLightListActivity to delete the light at the position captured when this listener was
 * built.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 确定按钮的点击事件
 */
final class ConfirmClickListener implements View.OnClickListener
{
    private int position;
    private MenuItemClickHandler holder;

    ConfirmClickListener(final MenuItemClickHandler holder, final int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v)
    {
        holder.activity.messageDialog.dismiss();
        BrightLightListActivity.deleteLight(holder.activity, position);
    }
}

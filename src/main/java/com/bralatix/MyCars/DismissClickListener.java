/*
 * Cancel button of the light list's message dialog: it only dismisses messageDialog and leaves
 * every light list untouched.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 取消按钮的点击事件
 */
final class DismissClickListener implements View.OnClickListener
{
    private MenuItemClickHandler holder;

    DismissClickListener(final MenuItemClickHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v)
    {
        holder.activity.messageDialog.dismiss();
    }
}

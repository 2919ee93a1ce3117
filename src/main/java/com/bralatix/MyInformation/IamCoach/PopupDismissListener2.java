/*
 * A PopupWindow dismiss listener that does nothing when the popup closes.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.PopupWindow;

/**
 * PopupWindow消失时的监听类
 */
final class PopupDismissListener2
        implements PopupWindow.OnDismissListener
{
    @Override
    public final void onDismiss()
    {

    }
}

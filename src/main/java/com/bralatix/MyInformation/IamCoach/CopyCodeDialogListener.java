/*
 * Copies a discount code to the system clipboard when item 0 of the dialog built by
 * CopyCodeClickListener is chosen. It uses the parent listener's adapter context to get the
 * clipboard service and the parent's couponCode as the text.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 复制优惠券码弹窗选项的监听类
 */
final class CopyCodeDialogListener implements DialogInterface.OnClickListener
{
    /**
     * 复制优惠券码的点击事件监听类
     */
    private CopyCodeClickListener parent;

    /**
     * 
     * 
     * @param parent
     *            复制优惠券码的点击事件监听类
     */
    CopyCodeDialogListener(CopyCodeClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        // 复制到剪贴板
        case 0:
            ClipboardManager cmb = (ClipboardManager) parent.adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the code captured when the row was bound, not one read again at
            // click time.
            cmb.setPrimaryClip(ClipData.newPlainText(
                    "Copied Text", parent.couponCode));
            break;
        default:
            break;
        }
    }
}

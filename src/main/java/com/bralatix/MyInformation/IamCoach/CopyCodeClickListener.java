/*
 * Shows a one-item dialog when the detail area of a discount code row is clicked. Clicks on the
 * dialog item go to a CopyCodeDialogListener, which reads this listener's adapter and couponCode
 * fields, so those fields are package-visible.
 */
package com.bralatix.MyInformation.IamCoach;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 复制优惠券码的点击事件监听类
 */
final class CopyCodeClickListener implements View.OnClickListener
{
    /**
     * 父Adapter的引用
     */
    final DiscountCodeAdapter adapter;
    /**
     * 优惠码信息
     */
    final String couponCode;

    /**
     * @param adapter
     *            父Adapter的引用
     * @param couponCode
     *            优惠码信息
     */
    CopyCodeClickListener(DiscountCodeAdapter adapter, String couponCode)
    {
        this.adapter = adapter;
        this.couponCode = couponCode;
    }

    @Override
    public final void onClick(View v)
    {
        final String[] items = new String[1];
        // The dialog has a single label item, and its index 0 is the only choice
        // CopyCodeDialogListener acts on.
        items[0] = adapter.context.getString(R.string.copytobroad);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(adapter.context,
                        R.style.AlertDialogCustom));
        Dialog alertDialog = builder.setItems(items,
                new CopyCodeDialogListener(this)).create();
        // Touching outside the dialog closes it without copying anything.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}

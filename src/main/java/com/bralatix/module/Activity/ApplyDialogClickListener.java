/*
 * Handles the two-item choice dialog on ApplyActivity. Item 0 opens the in-page address popup, and
 * item 1 opens the country list screen for a result.
 */
package com.bralatix.module.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import com.bralatix.login.selectCountry.SelectCountryActivity;

final class ApplyDialogClickListener implements DialogInterface.OnClickListener
{
    private ApplyActivity activity;

    ApplyDialogClickListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which) {
            case 0:
                // 调暗背景并显示底部弹窗
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // An alpha of 0.5 dims the activity behind the popup. PopupDismissListener sets it
                // back to 1 when the popup closes, so the two must stay paired.
                params.alpha = 0.5f;
                activity.getWindow().setAttributes(params);
                activity.addressPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case 1:
                // 国家选择
                Intent intent = new Intent(activity, SelectCountryActivity.class);
                // The chosen country comes back to ApplyActivity's result handling under request
                // code 30.
                activity.startActivityForResult(intent, 30);
                break;
        }
    }
}

/*
 * Restores full window opacity when the city picker popup closes, undoing the 0.5 alpha
 * CountryPickListener set before showing it. The window is reached through that listener's
 * activity field.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    private CountryPickListener pickerListener;

    PopupDismissListener2(CountryPickListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onDismiss() {
        // 使屏幕恢复不透明
        WindowManager.LayoutParams layoutParams = pickerListener.activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        pickerListener.activity.getWindow().setAttributes(layoutParams);
    }
}

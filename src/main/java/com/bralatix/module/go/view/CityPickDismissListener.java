/*
 * Undoes the dimming made when the city picker opened: on dismiss it sets the activity window's
 * alpha back to 1 through the click listener's dialog reference.
 */
package com.bralatix.module.go.view;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class CityPickDismissListener implements PopupWindow.OnDismissListener {
    private CityPickClickListener clickListener;

    CityPickDismissListener(CityPickClickListener cityPickClickListener) {
        clickListener = cityPickClickListener;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = clickListener.dialog.activity
                .getWindow().getAttributes();
        params.alpha = 1.0f;
        clickListener.dialog.activity.getWindow().setAttributes(params);
    }
}

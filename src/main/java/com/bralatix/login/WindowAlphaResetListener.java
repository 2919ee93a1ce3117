/*
 * Restores full opacity on the RegisterDetailActivity window when the city picker opened by
 * CountryChoiceListener is dismissed, undoing the 0.5 alpha set before it was shown. It reaches
 * the activity through the listener's activity field.
 */
package com.bralatix.login;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    private CountryChoiceListener listener;

    WindowAlphaResetListener(CountryChoiceListener listener) {
        this.listener = listener;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = this.listener.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.listener.activity.getWindow().setAttributes(attributes);
    }
}

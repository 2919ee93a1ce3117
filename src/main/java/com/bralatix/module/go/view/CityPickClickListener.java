/*
 * Opens the city picker from the use-material dialog: it dims the host activity's window to half
 * opacity, shows the popup at the bottom of the dialog's own window and hands over the dialog's
 * handler to receive the result.
 */
package com.bralatix.module.go.view;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;

final class CityPickClickListener implements View.OnClickListener {
    final UseMaterialDialog dialog;

    CityPickClickListener(UseMaterialDialog useMaterialDialog) {
        this.dialog = useMaterialDialog;
    }

    @Override
    public void onClick(View v) {
        WindowManager.LayoutParams params = dialog.activity.getWindow()
                .getAttributes();
        params.alpha = 0.5f;
        dialog.activity.getWindow().setAttributes(params);

        CityPickerPopup cityPickerPopup = new CityPickerPopup(dialog.activity, dialog.pickerHandler, 0);
        cityPickerPopup.setAnimationStyle(R.style.style_date_anim);
        cityPickerPopup.showAtLocation(dialog.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The dismiss listener sets full opacity back once the popup closes, undoing the dimming
        // above.
        cityPickerPopup.setOnDismissListener(new CityPickDismissListener(this));
    }
}

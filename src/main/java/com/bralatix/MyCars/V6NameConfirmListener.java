/*
 * Confirms the name entered for a v6 light effect and starts saving it to the server.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * v6及以上保存名称确定监听器
 */
final class V6NameConfirmListener implements View.OnClickListener {
    private BrightLightsPreviewForV6Activity activity;

    V6NameConfirmListener(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A name that is empty after trimming is refused with a toast, and the dialog stays open.
        if ("".equals(activity.nameDialog.nameInput.getText().toString().trim())) {
            Toast.makeText(activity, R.string.inputDialog_name_null,
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.nameDialog.dismiss();
            // The untrimmed text is stored, so leading or trailing spaces are kept in lightName.
            activity.lightName = activity.nameDialog.nameInput.getText().toString();
            BrightLightsPreviewForV6Activity.saveLightToServer(activity);
        }
    }
}

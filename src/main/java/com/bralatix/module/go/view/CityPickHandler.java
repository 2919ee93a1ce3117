/*
 * Receives the city picker's result on the handler's thread and writes it into the use-material
 * dialog.
 */
package com.bralatix.module.go.view;

import android.os.Handler;
import android.os.Message;

final class CityPickHandler extends Handler {
    private UseMaterialDialog dialog;

    CityPickHandler(UseMaterialDialog useMaterialDialog) {
        this.dialog = useMaterialDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 333 carries province and area in its bundle; both go onto the dialog's fields
            // and into the place label after a fixed prefix.
            case 333:
                dialog.province = msg.getData().getString("province");
                msg.getData().getString("city");
                dialog.area = msg.getData().getString("area");
                dialog.placeText.setText("中国" + " " + dialog.province + "  " + dialog.area);
                break;
        }
        super.handleMessage(msg);
    }
}

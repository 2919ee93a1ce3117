/*
 * Handles the server reply to a car data save started by CarSettingFragment3, and hides the
 * loading dialog on both outcomes. On a network error, the battery type from the fragment's
 * carData is saved to the local CarDataStore instead. On success, the reply's code string selects
 * what the user sees.
 */
package com.bralatix.module.Cars;

import com.bralatix.util.http.JsonResponseCallback;

import android.widget.Toast;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LogoutHelper;

import org.json.JSONObject;

final class CarDataSaveCallback extends com.bralatix.util.http.JsonResponseCallback {
    private CarSettingFragment3 owner;

    CarDataSaveCallback(CarSettingFragment3 carSettingFragment3) {
        this.owner = carSettingFragment3;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception exception) {
        CarDataStore.getInstance(this.owner.getActivity()).saveBatteryType(this.owner.carData);
        LoadingDialogUtil.hideLoading();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        LoadingDialogUtil.hideLoading();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("N")) {
                response.toString();
            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(this.owner.getActivity());
            } else if (code.contains("E")) {
                Toast.makeText(this.owner.getActivity(), message, android.widget.Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

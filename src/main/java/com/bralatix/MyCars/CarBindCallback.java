/*
 * Handles the server reply to binding the found car to the account. A code containing "N" stores
 * the returned car id and closes the screen with result 3. "E03000" opens the logout dialog, and
 * other "E" codes clear the device list and show the message. Network errors toast and hide the
 * progress layout.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class CarBindCallback extends JsonResponseCallback {
    private CarData carData;
    private SearchDevicesActivity activity;

    CarBindCallback(SearchDevicesActivity owner, CarData data) {
        this.activity = owner;
        this.carData = data;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception exception) {
        Toast.makeText(activity, R.string.network_connect_fail,
                Toast.LENGTH_SHORT).show();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {

        // Hidden before parsing, so every reply path, including a missing key caught below, leaves
        // the progress layout hidden.
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            if (code.contains("N")) {
                jsonObject.toString();
                if (jsonObject.has("data")) {
                    JSONObject json = jsonObject
                            .getJSONObject("data");

                    carData.setCarId(json
                            .getString("carId"));
                    activity.setResult(3);
                    activity.finish();
                }

            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {
                activity.deviceList.clear();
                activity.adapter.notifyDataSetChanged();
                // Sets result 3 without finishing, unlike the success path.
                activity.setResult(3);
                Toast.makeText(activity, message,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

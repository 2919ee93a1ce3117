/*
 * Checks with the server that the user owns the car before its Bluetooth password is reset. The
 * reply's data array is searched for the SN of the screen's carData. On a match, the callback
 * connects to the selected device and starts SendResetCodeTask on a new thread, leaving the
 * progress layout shown for it. No match, no data or an "E" code hides the progress layout and
 * shows a message; "E03000" opens the logout dialog instead.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class CarOwnerCallback extends JsonResponseCallback {
    private SearchDevicesActivity activity;

    CarOwnerCallback(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity,
                R.string.network_connect_fail, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            if (code.contains("N")) {
                jsonObject.toString();
                if (jsonObject.has("data")) {
                    JSONArray json = jsonObject
                            .getJSONArray("data");

                    boolean contain = false;
                    // Stops at the first entry whose "sn" equals the car's SN; an entry lacking
                    // "sn" throws and ends in the catch below.
                    for (int i = 0; i < json
                            .length(); i++) {

                        if (activity.carData.getSn().equals(
                                json.getJSONObject(i)
                                        .getString("sn"))) { // 对比已绑定车辆的SN码

                            contain = true;
                            // 验证通过，进入下步修改
                            activity.requestSent = true;
                            activity.bleManager.connect(activity.selectedDevice);
                            // The task blocks while the connection comes up, so it runs on its own
                            // thread rather than the UI thread.
                            new Thread(new SendResetCodeTask(activity)).start();
                            break;

                        } else {
                            contain = false;
                        }
                    }

                    if (!contain) {
                        //查询没有该绑定车辆
                        activity.progressLayout.setVisibility(View.GONE);
                        Toast.makeText(activity,
                                R.string.bluetooth_password_reset_not_carOwner,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //查询没有该绑定车辆
                    activity.progressLayout.setVisibility(View.GONE);
                    Toast.makeText(activity,
                            R.string.bluetooth_password_reset_not_carOwner,
                            Toast.LENGTH_SHORT).show();
                }

            } else if (code.equals("E03000")) {
                activity.progressLayout.setVisibility(View.GONE);
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

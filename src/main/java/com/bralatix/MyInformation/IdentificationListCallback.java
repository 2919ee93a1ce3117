package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the SN list from "data", an array of {sn}; the progress layout is hidden on every outcome.
 */
final class IdentificationListCallback extends JsonResponseCallback {
    private IdentificationActivity activity;

    IdentificationListCallback(IdentificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("N")) {
                activity.snList.clear();
                if (response.has("data")) {
                    JSONArray datas = response.getJSONArray("data");
                    for (int i = 0; i < datas.length(); i++) {
                        activity.snList.add(datas.getJSONObject(i).optString("sn"));
                    }
                }
                activity.snAdapter.notifyDataSetChanged();
            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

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
 * Fills the problem chat from "data", an array of {userType, problemMessage} (userType "1" the user, "2" the service).
 */
final class ProblemListCallback extends JsonResponseCallback {
    private ServiceDialogueActivity activity;

    ProblemListCallback(ServiceDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {
        LoadingDialogUtil.hideLoading();
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LoadingDialogUtil.hideLoading();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("N")) {
                activity.messages.clear();
                if (response.has("data")) {
                    JSONArray datas = response.getJSONArray("data");
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject item = datas.getJSONObject(i);
                        activity.messages.add(new ChatMessage(item.optString("userType"), item.optString("problemMessage")));
                    }
                }
                activity.adapter.notifyDataSetChanged();
                activity.messageListView.setSelection(activity.messages.size());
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

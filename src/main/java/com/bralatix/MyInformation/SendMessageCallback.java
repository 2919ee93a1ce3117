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
 * Answers a sent problem message: on success shows it as the user's and empties the input.
 */
final class SendMessageCallback extends JsonResponseCallback {
    private ServiceDialogueActivity activity;

    SendMessageCallback(ServiceDialogueActivity activity) {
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
                activity.messages.add(new ChatMessage("1", activity.inputEdit.getText().toString()));
                activity.inputEdit.setText("");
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

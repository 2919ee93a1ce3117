/*
 * Handles the server's reply to saving a recorded action on ActionRecorderActivity. Both outcomes
 * first delete the temporary actionImageFile and hide the progress overlay, and a network error
 * then shows a failure toast. On success the code string is tested in order: a code containing "N"
 * shows the saved toast, exactly "E03000" opens the logout dialog, and any other code containing
 * "E" shows the server's message.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ActionSaveCallback extends JsonResponseCallback {

    private ActionRecorderActivity activity;

    ActionSaveCallback(ActionRecorderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
        activity.actionImageFile.delete();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject json) {

        activity.actionImageFile.delete();
        activity.progressLayout.setVisibility(View.GONE);

        try {
            // A missing code or message field throws; the exception is printed and no toast is
            // shown.
            final String code = json.getString("code");
            final String message = json.getString("message");
            if (code.contains("N")) {
                json.toString();
                Toast.makeText(activity, R.string.mycar_action_save_success, Toast.LENGTH_SHORT).show();

            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(activity);

            }else if(code.contains("E")){
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

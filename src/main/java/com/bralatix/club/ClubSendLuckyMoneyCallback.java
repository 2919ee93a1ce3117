/*
 * Handles the reply to sending a lucky-money packet. Every reply re-enables the send button and
 * colors it red again. On a success code, data is parsed with Gson into ClubSendData and returned
 * to the caller under the ClubSendData extra with RESULT_OK, and the activity finishes. Other
 * codes show the server's message.
 */
package com.bralatix.club;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bralatix.JavaBean.Socket.ClubSendData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ClubSendLuckyMoneyCallback extends JsonResponseCallback {
    private ClubSendLuckyMoneyActivity activity;

    ClubSendLuckyMoneyCallback(ClubSendLuckyMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_requestfail),
                Toast.LENGTH_SHORT).show();
        // A failed request restores the button in the same way as a reply, so the user can send
        // again.
        activity.putMoneyButton.setEnabled(true);
        activity.putMoneyButton.setButtonColor(activity.getResources().getColor(R.color.luckymoney_red));
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The button is re-enabled before parsing, so a malformed reply still leaves it usable.
        activity.putMoneyButton.setEnabled(true);
        activity.putMoneyButton.setButtonColor(activity.getResources().getColor(R.color.luckymoney_red));
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            jsonObject.toString();

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, activity.getString(R.string.request_success),
                        Toast.LENGTH_SHORT).show();
                ClubSendData sendData = SocketMessages.getGson().fromJson(jsonObject.getString("data"), ClubSendData.class);

                Intent intent = new Intent();
                intent.putExtra("ClubSendData", sendData);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A missing code, message or data field only logs the stack trace; no toast is shown
            // and the activity stays open.
            e.printStackTrace();
        }
    }
}

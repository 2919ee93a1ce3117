/*
 * Applies the server's check-in state and coin amount to the fragment's userData, then sends
 * message 0 to the fragment's handler to refresh. For an error reply, E03000 opens the logout
 * dialog and other codes containing "E" show the server message as a toast. Network errors produce
 * no reaction.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class CheckInCallback extends JsonResponseCallback {
    private NewInformationFragment fragment;

    CheckInCallback(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            if (code.contains("N")) {
                String content = result.toString();
                // getJSONObject throws when data is missing, so such a reply also skips the
                // handler message.
                JSONObject data = result.getJSONObject("data");
                if (data.has("isCheckIn")) {
                    // 0 maps to a sign flag of true, and any other number, such as 1, maps to
                    // false.
                    if (data.getInt("isCheckIn") == 0) {
                        fragment.userData.setSign(true);
                    } else
                        fragment.userData.setSign(false);
                }
                if (data.has("money")) {
                    int gold = data.getInt("money");
                    fragment.userData.setMoneyAdd(gold);
                }
                // Sent even when neither key is present, so the fragment redraws from unchanged
                // data.
                fragment.handler.sendEmptyMessage(0);
            } else {
                if (code.equals("E03000")) {
                    // E03000 is tested before the general "E" check because it also contains "E".
                    LogoutHelper.showLogoutDialog(fragment.getActivity());
                } else if (code.contains("E")) {
                    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request error, Exception exception) {

    }
}

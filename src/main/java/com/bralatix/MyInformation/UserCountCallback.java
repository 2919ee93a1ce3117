/*
 * Writes the share, following and follower counts from the server's reply into the information
 * fragment's three number labels. Each label changes only when its key is present, so a partial
 * reply leaves the other labels as they were. E03000 opens the logout dialog, other codes
 * containing "E" show the message as a toast, and network errors produce no reaction.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class UserCountCallback extends JsonResponseCallback {
    private NewInformationFragment fragment;

    UserCountCallback(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            if (code.contains("N")) {
                String content = result.toString();
                if (result.has("data")) {
                    JSONObject data = result.getJSONObject("data");
                    // getString also returns numeric values as text, so 12 is shown as "12".
                    if (data.has("shareArticleCount"))
                        fragment.tvMyShareNumber.setText(data.getString("shareArticleCount"));
                    if (data.has("followingCount"))
                        fragment.tvAttentionNumber.setText(data.getString("followingCount"));
                    if (data.has("followerCount"))
                        fragment.tvFansNumber.setText(data.getString("followerCount"));
                }
            } else {
                // Tested before the general "E" check because E03000 also contains "E".
                if (code.equals("E03000")) {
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

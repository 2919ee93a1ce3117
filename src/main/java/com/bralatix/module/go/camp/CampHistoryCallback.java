/*
 * Handles a page of older camp chat messages for the camp dialog screen. On a code containing "N",
 * each item in data.data is parsed as a CampMessage and cloned into a ClubMessage. Each one is put
 * at the front of the activity's list and saved to the message store, and the list is then redrawn
 * and scrolled. An empty page shows a no-more toast and ends the pull-to-refresh. A relogin code
 * opens the logout dialog, and a code containing "E" shows the server's message.
 */
package com.bralatix.module.go.camp;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.CampMessage;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class CampHistoryCallback extends JsonResponseCallback {
    private CampDialogActivity activity;

    CampHistoryCallback(CampDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        new StringBuilder(" onFailure")
                .append(e.toString());
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();

        try {
            String code = response.getString("code");
            String message = response.getString("message");

            if (code.contains("N")) {
                if (response.has("data")) {
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("data");
                    if (jsonArray.length() > 0) {

                        // Index length-1-i reads the array from first to last, and each item is
                        // inserted at index 0. For example, items [a,b,c] end up as c,b,a ahead of
                        // the existing messages.
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject obj = jsonArray.getJSONObject(jsonArray.length() - 1 - i);
                            ClubMessage clubMessage = activity.gson.fromJson(obj.toString(), CampMessage.class).clone();
                            activity.clubMessages.add(0, clubMessage);
                            activity.messageStore.saveMessage(clubMessage);
                        }
                        activity.adapter.notifyDataSetChanged();
                        // Selects position length-1, the last of the newly prepended messages.
                        // When refreshEnabled is set, the next step replaces this with a jump to
                        // the list end.
                        activity.listView.getRefreshableView().setSelection(jsonArray.length() - 1);

                        if (activity.refreshEnabled) {
                            activity.listView.getRefreshableView().setSelection(activity.clubMessages.size());
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.myinformation_note_note_more_null), Toast.LENGTH_SHORT).show();
                        activity.listView.onRefreshComplete();

                    }
                }
                // Pull-from-start mode is set for every "N" reply, including one without a data
                // key.
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else if (code.equals(AppConstants.CODE_RELOGIN)) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

}

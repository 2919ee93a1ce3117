/*
 * Handles the reply to fetching camp messages. Rows are taken from the last array index to the
 * first. Each row is parsed through Gson as a CampMessage, cloned, added to the shared list and
 * saved to messageStore. A network error fetches again straight away unless the activity is
 * destroyed, so failures keep retrying until it is.
 */
package com.bralatix.module.go.camp;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.ble.dao.CampMessage;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMessagesCallback extends JsonResponseCallback {
    private CampDialogActivity activity;

    LoadMessagesCallback(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (!activity.destroyed) {
            activity.fetchMessages();
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        ClubMessage message;
        JSONObject object;
        response.toString();
        try {
            String code = response.getString("code");
            String errorMessage = response.getString("message");
            if (code.contains("")) {
                if (response.has("data")) {
                    JSONArray data = response.getJSONObject("data").getJSONArray("data");
                    // The flag is read before the list changes, so the scroll decision reflects
                    // where the user was when the reply arrived.
                    boolean refreshEnabled = activity.refreshEnabled;
                    if (data.length() > 0) {
                        // A batch of 500 or more replaces the whole list instead of extending it.
                        // For example, 500 rows clear the old ones first, while 499 are appended
                        // after them.
                        if (data.length() >= 500) {
                            activity.clubMessages.clear();
                        }

                        for (int i = data.length() - 1; i >= 0; i--) {
                            object = data.getJSONObject(i);
                            message = activity.gson.fromJson(object.toString(), CampMessage.class).clone();
                            activity.clubMessages.add(message);
                            activity.messageStore.saveMessage(message);
                        }

                        activity.adapter.notifyDataSetChanged();
                        // The view jumps to the newest row only when the user was at the bottom;
                        // otherwise the scroll position is left as it was.
                        if (refreshEnabled) {
                            activity.listView.getRefreshableView().setSelection(activity.clubMessages.size());
                        }
                    }

                    // Pull-from-start is set whenever a data field is present, even for zero rows.
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else if (code.equals("")) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("")) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }
}

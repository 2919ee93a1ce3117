/*
 * Handles the reply to the check-in request started by UserDataRequester.fetchCheckIn. A
 * successful reply is handled in this order: parse the "data" object into the shared check-in
 * bean, cache that JSON in the user's GameDataPreferences, mark the check-in task done in the
 * shared task list, notify the owner, then hide the progress layout. On a network error it only
 * hides the layout.
 */
package com.bralatix.util;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.bralatix.JavaBean.newApp.UserCheckInBean;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class CheckInCallback extends JsonResponseCallback {
    private UserDataRequester owner;
    private RelativeLayout layout;
    private Gson gson;

    CheckInCallback(UserDataRequester owner, RelativeLayout layout, Gson gson) {
        super();
        this.owner = owner;
        this.layout = layout;
        this.gson = gson;
    }

    @Override
    public final void onError(Request error, Exception e) {
        layout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            final String code = response.getString("code");
            final String message = response.getString("message");
            // A missing "code", "message" or "data" key makes getString or getJSONObject throw.
            // The catch below swallows it, so the owner is not notified and the layout stays
            // visible.
            if (code.contains("")) {
                AppConstants.userCheckIn = (gson.fromJson(response
                        .getJSONObject("data").toString(),
                        UserCheckInBean.class));
                final GameDataPreferences _prefs = new GameDataPreferences(
                        MyApplicationLike.getInstance().getApplication(),
                        AppConstants.userName);
                final String checkInJson = response
                        .getJSONObject("data").toString();
                SharedPreferences.Editor editor = _prefs.prefs.edit();
                editor.putString("userCheckIn", checkInJson);
                editor.apply();
                // Needs AppConstants.userTaskList and its data list to be loaded already. Only the
                // first task flagged TASK_USER_CHECKIN is updated, and then the whole list is
                // written back as JSON.
                for (int i = 0; i < AppConstants.userTaskList.data.size(); i++) {
                    if (AppConstants.userTaskList.data.get(i).flag
                            .equals("TASK_USER_CHECKIN")) {
                        AppConstants.userTaskList.data.get(i).isFinished = "1";
                        new GameDataPreferences(MyApplicationLike
                                .getInstance().getApplication(), AppConstants.userName
                        ).setUserTaskList(gson.toJson(AppConstants.userTaskList));
                        break;
                    }
                }

                owner.onCheckInSuccess();

                layout.setVisibility(View.GONE);
            } else if (code.equals("")) {
                LogoutHelper.showLogoutDialog(
                        MyApplicationLike.getInstance().getApplication());
            } else if (code.contains("")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

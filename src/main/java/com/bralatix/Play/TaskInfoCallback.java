package com.bralatix.Play;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task detail reply: applies the finished/joined state and lists the participants.
 */
final class TaskInfoCallback extends JsonResponseCallback {
    private TaskDetailActivity activity;

    TaskInfoCallback(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (activity.paused) {
            return;
        }
        try {
            if (!response.getString("code").equals(AppConstants.SUCCESS_CODE)) {
                activity.remindText.setText(response.getString("message"));
                return;
            }
            JSONObject data = response.getJSONObject("data");
            activity.updateJoinState(data.optInt("isFinished"), data.optInt("isJoin"));
            activity.participants.clear();
            JSONObject userList = data.optJSONObject("userList");
            JSONArray users = userList == null ? null : userList.optJSONArray("data");
            for (int i = 0; users != null && i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                activity.participants.add(new Participant(user.optString("userId"), user.optString("userName"),
                        user.optString("avatar")));
            }
            activity.adapter.notifyDataSetChanged();
            activity.remindText.setVisibility(activity.participants.isEmpty() ? View.VISIBLE : View.GONE);
            activity.remindText.setText(activity.noOneJoinText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        if (!activity.paused) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}

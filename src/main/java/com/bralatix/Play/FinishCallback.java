package com.bralatix.Play;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * Finish reply (sent with the current position): on success the task counts as finished and both of the user's lists are reloaded.
 */
final class FinishCallback extends JsonResponseCallback {
    private TaskDetailActivity activity;

    FinishCallback(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
            if (response.getString("code").equals(AppConstants.SUCCESS_CODE)) {
                activity.updateJoinState(1, 1);
                AppConstants.refreshMyTasks = true;
                AppConstants.refreshFinishedTasks = true;
                activity.requestTaskInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
    }
}

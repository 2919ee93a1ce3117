/*
 * Handles the response to a task-list request for a TaskListFragment, reading the fragment's
 * current flag to choose the list kind. Success clears fromRefresh and parses the server JSON.
 * Failure sets fromRefresh and parses a list stored in AppPreferences instead, keeping the loaded
 * JSON in the fragment's cachedResponse.
 */
package com.bralatix.Play;

import com.bralatix.util.http.JsonResponseCallback;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

final class ListDataCallback extends JsonResponseCallback {
    private TaskListFragment owner;

    ListDataCallback(TaskListFragment taskListFragment) {
        this.owner = taskListFragment;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        this.owner.fromRefresh = false;
        this.owner.parseTasks(response, this.owner.flag);
    }

    @Override
    public final void onError(Request requestError, Exception exception) {
        new StringBuilder(" onFailure").append(exception.toString());
        this.owner.fromRefresh = true;
        try {
            // Flag 1 reads the shared play list, while flags 2 and 3 read per-user lists keyed by
            // AppConstants.userName. Any other flag parses nothing.
            if (1 == this.owner.flag) {
                // The stored list is read only while cachedResponse is null, so any earlier cached
                // response is reused as is.
                if (this.owner.cachedResponse == null) {
                    this.owner.cachedResponse = new JSONObject(new AppPreferences(this.owner.getActivity()).getPlay());
                }
                this.owner.parseTasks(this.owner.cachedResponse, this.owner.flag);
            } else if (2 == this.owner.flag) {
                if (this.owner.cachedResponse == null) {
                    this.owner.cachedResponse = new JSONObject(new AppPreferences(this.owner.getActivity(), AppConstants.userName).getMyPlay());
                }
                this.owner.parseTasks(this.owner.cachedResponse, this.owner.flag);
            } else if (3 == this.owner.flag) {
                if (this.owner.cachedResponse == null) {
                    this.owner.cachedResponse = new JSONObject(new AppPreferences(this.owner.getActivity(), AppConstants.userName).getFinishPlay());
                }
                this.owner.parseTasks(this.owner.cachedResponse, this.owner.flag);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}

/*
 * Handles a task-list response for TaskListFragment, with the list kind fixed at construction
 * rather than read from the fragment's flag. Success clears fromRefresh and parses the server JSON
 * for that type. Failure sets fromRefresh and parses a list stored in AppPreferences instead,
 * which suits a failed request made before the fragment's flag changed.
 */
package com.bralatix.Play;

import com.bralatix.util.http.JsonResponseCallback;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

final class RemoteDataCallback extends JsonResponseCallback {
    private TaskListFragment owner;
    private int requestType;

    RemoteDataCallback(TaskListFragment taskListFragment, int requestType) {
        this.owner = taskListFragment;
        this.requestType = requestType;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        this.owner.fromRefresh = false;
        this.owner.parseTasks(response, this.requestType);
    }

    @Override
    public final void onError(Request requestError, Exception exception) {
        this.owner.fromRefresh = true;
        // On failure, fall back to the cached list for the requested type
        try {
            // Type 1 reads the shared play list, while types 2 and 3 read per-user lists keyed by
            // AppConstants.userName. Any other type parses nothing.
            if (1 == this.requestType) {
                // The stored list is loaded only while cachedResponse is null, so a response
                // already cached for another type is reused as is.
                if (this.owner.cachedResponse == null) {
                    this.owner.cachedResponse = new JSONObject(new AppPreferences(this.owner.getActivity()).getPlay());
                }
                this.owner.parseTasks(this.owner.cachedResponse, this.requestType);
            } else if (2 == this.requestType) {
                if (this.owner.cachedResponse == null) {
                    this.owner.cachedResponse = new JSONObject(new AppPreferences(this.owner.getActivity(),AppConstants.userName).getMyPlay());
                }
                this.owner.parseTasks(this.owner.cachedResponse, this.requestType);
            } else if (3 == this.requestType) {
                if (this.owner.cachedResponse == null) {
                    this.owner.cachedResponse = new JSONObject(new AppPreferences(this.owner.getActivity(), AppConstants.userName).getFinishPlay());
                }
                this.owner.parseTasks(this.owner.cachedResponse, this.requestType);
            }
        } catch (JSONException jsonException) {
            // Unparseable stored JSON is logged, and no list is parsed.
            jsonException.printStackTrace();
        }
    }
}

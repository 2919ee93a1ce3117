/*
 * Completes a load-more request for TaskListFragment. Both outcomes end the pull-to-refresh
 * spinner; success appends the new tasks for the type given at construction, and failure only sets
 * fromRefresh.
 */
package com.bralatix.Play;

import com.bralatix.util.http.JsonResponseCallback;

import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class RequestCallback extends JsonResponseCallback {
    private TaskListFragment owner;
    private int requestType;

    RequestCallback(TaskListFragment taskListFragment, int requestType) {
        this.owner = taskListFragment;
        this.requestType = requestType;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        this.owner.fromRefresh = false;
        // The spinner is stopped before appending, so it ends even if appendTasks throws.
        this.owner.listView.onRefreshComplete();
        this.owner.appendTasks(response, this.requestType);
    }

    @Override
    public final void onError(Request requestError, Exception exception) {
        this.owner.fromRefresh = true;
        this.owner.listView.onRefreshComplete();
    }
}

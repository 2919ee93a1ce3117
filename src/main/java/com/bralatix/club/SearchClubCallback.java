/*
 * Passes a successful club search reply, whole, to the search activity's onSearchResult; request
 * errors are dropped with no message.
 */
package com.bralatix.club;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class SearchClubCallback extends JsonResponseCallback {
    private SearchClubActivity activity;

    SearchClubCallback(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        jsonObject.toString();
        activity.onSearchResult(jsonObject);
    }
}

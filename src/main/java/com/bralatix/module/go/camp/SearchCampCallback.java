/*
 * Ends a camp list request for SearchCampActivity. Both outcomes hide the progress layout and make
 * the search field focusable again. A success also hands the reply to showCamps, while a failure
 * leaves the list unchanged.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 加载战队列表
 */
final class SearchCampCallback extends JsonResponseCallback {

    private SearchCampActivity activity;

    SearchCampCallback(SearchCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        response.toString();
        activity.progressLayout.setVisibility(View.GONE);
        activity.searchEdit.setFocusable(true);
        activity.showCamps(response);
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.searchEdit.setFocusable(true);
    }
}

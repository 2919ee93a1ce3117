/*
 * Passes the JSON reply of a share search's first-page request to
 * SearchResultFragment.handleFirstPageResponse. A failed request is ignored, so the list keeps its
 * previous rows and no message appears.
 */
package com.bralatix.Find;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class SearchResultJsonCallback extends JsonResponseCallback
{
    private SearchResultFragment fragment;

    SearchResultJsonCallback(SearchResultFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        response.toString();
        this.fragment.handleFirstPageResponse(response);
    }

    public final void onError(com.squareup.okhttp.Request request, Exception e)
    {
    }
}

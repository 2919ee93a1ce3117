/*
 * Passes a successful first-page search response to the fragment's handleFirstPageResponse, with
 * false as its second argument; on error the fragment is left as it is.
 */
package com.bralatix.Find;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * @说明: 刷新监听器.
 */
final class ListRefreshCallback extends JsonResponseCallback {
    private ClubMemberSearchFragment fragment;

    ListRefreshCallback(ClubMemberSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final Request error, Exception e) {

    }

    @Override
    public final void onSuccess(JSONObject response) {
        fragment.handleFirstPageResponse(response, false);
    }
}

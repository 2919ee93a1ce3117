/*
 * Takes the JSON reply to the full member list request and passes it to the fragment as a first
 * page with isSearch true, so pull-up paging stays off.
 */
package com.bralatix.Find;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ClubMemberJsonCallback extends JsonResponseCallback
{
    private ClubMemberSearchFragment fragment;

    ClubMemberJsonCallback(ClubMemberSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        response.toString();
        this.fragment.handleFirstPageResponse(response, true);
    }

    /**
     * A failed request is dropped: no toast, and the list keeps what it had.
     */
    public final void onError(com.squareup.okhttp.Request request, Exception e)
    {
    }
}

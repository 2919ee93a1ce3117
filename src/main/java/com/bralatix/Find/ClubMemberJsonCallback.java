package com.bralatix.Find;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ClubMemberJsonCallback extends JsonResponseCallback
{
    private ClubMemberSearchFragment fragment;

    ClubMemberJsonCallback(ClubMemberSearchFragment paramClubMemberSearchFragment)
    {
        this.fragment = paramClubMemberSearchFragment;
    }

    @Override
    public final void onSuccess(JSONObject paramJSONObject)
    {
        paramJSONObject.toString();
        this.fragment.handleFirstPageResponse(paramJSONObject, true);
    }

    public final void onError(com.squareup.okhttp.Request paramRequest, Exception paramException)
    {
    }
}

package com.bralatix.Find;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class SearchResultJsonCallback extends JsonResponseCallback
{
    private SearchResultFragment fragment;

    SearchResultJsonCallback(SearchResultFragment paramSearchResultFragment)
    {
        this.fragment = paramSearchResultFragment;
    }

    @Override
    public final void onSuccess(JSONObject paramJSONObject)
    {
        paramJSONObject.toString();
        this.fragment.handleFirstPageResponse(paramJSONObject);
    }

    public final void onError(com.squareup.okhttp.Request paramRequest, Exception paramException)
    {
    }
}

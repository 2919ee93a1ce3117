package com.bralatix.Find;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LoadMoreJsonCallback extends JsonResponseCallback
{
    private SearchResultFragment fragment;

    LoadMoreJsonCallback(SearchResultFragment paramSearchResultFragment)
    {
        this.fragment = paramSearchResultFragment;
    }

    @Override
    public final void onSuccess(JSONObject paramJSONObject)
    {
        paramJSONObject.toString();
        this.fragment.listView.onRefreshComplete();
        this.fragment.listView.onRefreshComplete();
        this.fragment.handleMorePageResponse(paramJSONObject);
    }

    public final void onError(com.squareup.okhttp.Request paramRequest, Exception paramException)
    {
        this.fragment.listView.onRefreshComplete();
        Toast.makeText(this.fragment.getActivity(), R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }
}

package com.bralatix.Find;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.callback.JsonResponseCallback;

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
        this.fragment.listView.p();
        this.fragment.listView.p();
        this.fragment.handleMorePageResponse(paramJSONObject);
    }

    public final void onError(com.c.a.ab paramRequest, Exception paramException)
    {
        this.fragment.listView.p();
        Toast.makeText(this.fragment.getActivity(), R.string.src_loadmorelistfail, 0).show();
    }
}

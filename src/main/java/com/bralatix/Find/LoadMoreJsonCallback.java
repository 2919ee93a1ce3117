/*
 * Takes the reply to a next-page request of the share search, ends the list's refreshing state,
 * and passes the JSON to SearchResultFragment.handleMorePageResponse. A failed request also ends
 * the refreshing state and shows the load-more failure toast, leaving the list and page index
 * unchanged.
 */
package com.bralatix.Find;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LoadMoreJsonCallback extends JsonResponseCallback
{
    private SearchResultFragment fragment;

    LoadMoreJsonCallback(SearchResultFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        response.toString();
        // The refreshing state ends before the reply is parsed, so it stops whatever the reply
        // contains.
        this.fragment.listView.onRefreshComplete();
        this.fragment.listView.onRefreshComplete();
        this.fragment.handleMorePageResponse(response);
    }

    public final void onError(com.squareup.okhttp.Request request, Exception e)
    {
        this.fragment.listView.onRefreshComplete();
        Toast.makeText(this.fragment.getActivity(), R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }
}

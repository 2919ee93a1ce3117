/*
 * Handles a load-more request for the fragment's list. On both success and error it stops the
 * list's refresh indicator; on success it passes the response to handleMorePageResponse, and on
 * error it shows a toast.
 */
package com.bralatix.Find;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 加载更多返回处理.
 */
final class LoadMoreCallback extends JsonResponseCallback {
    private ClubMemberSearchFragment fragment;

    LoadMoreCallback(ClubMemberSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Request error, Exception e) {
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        // The indicator is stopped before the new page is handled, so the list is no longer
        // refreshing when items are added.
        fragment.listView.onRefreshComplete();
        fragment.listView.onRefreshComplete();
        fragment.handleMorePageResponse(response);
    }
}

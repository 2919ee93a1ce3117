/*
 * Ends a pull-up load-more request for ConcentrationChildFragment. On either path the list's
 * refresh state is stopped; success then appends the returned JSON to the fragment's data, and
 * failure shows a short toast.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LoadMoreCallback extends JsonResponseCallback {
    private ConcentrationChildFragment fragment;

    LoadMoreCallback(ConcentrationChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        data.toString();
        // Completing the refresh before appending, and on the error path too, keeps the list from
        // staying in its loading state.
        fragment.listView.onRefreshComplete();
        fragment.appendData(data);
    }

    @Override
    public void onError(Request error, Exception exception) {
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }
}

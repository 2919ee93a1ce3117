/*
 * Handles the ranking-list reply for UserAlbumFragment. When the fragment's flag is 3, it first
 * parses the "data" object into a CarRankingDayListBean with the fragment's Gson. It then clears
 * the list and calls showMyCarRanking before passing the response to handleRankList. For any other
 * flag, the response goes straight to handleRankList.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.bralatix.JavaBean.newApp.CarRankingDayListBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应处理器
 */
final class RankListResponseHandler extends JsonResponseCallback {
    private UserAlbumFragment fragment;

    RankListResponseHandler(UserAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Request error, Exception exp) {
        // After the fragment is destroyed no toast is shown, since getActivity() may by then
        // return null.
        if (!fragment.destroyed) {
            Toast.makeText(fragment.getActivity(), fragment.getActivity()
                    .getString(R.string.src_getlistfail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            // In debug mode, a missing list ends the handling early. Any exception in this block
            // is swallowed, so the flag-based path below still runs.
            if (AppConstants.debugMode) {
                if (fragment.dataList == null) {
                    return;
                }
                fragment.dataList.clear();
            }
        } catch (Exception e) {
        }

        if (fragment.flag == 3) {
            try {
                // If "data" is missing or is not an object, JSONException skips both
                // showMyCarRanking and handleRankList.
                JSONObject data = response.getJSONObject("data");
                fragment.rankingData = fragment.gson.fromJson(data.toString(),
                        CarRankingDayListBean.class);
                if (null != fragment.dataList) {
                    fragment.dataList.clear();
                }
                fragment.showMyCarRanking();
                fragment.handleRankList(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fragment.handleRankList(response);
        }
    }
}

package com.bralatix.club;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.HttpClientHelper.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 车队成员加载更多回调
 */
final class ClubMemberLoadMoreCallback extends JsonResponseCallback {
    private ClubMemberActivity activity;

    ClubMemberLoadMoreCallback(ClubMemberActivity act) {
        this.activity = act;
    }

    @Override
    public void onError(com.c.a.ab request, Exception exc) {
        // The pull-to-refresh state ends on error too, or the footer would keep spinning.
        this.activity.listView.p();
        Toast.makeText(this.activity, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onJsonResponse(JSONObject json) {
        // p is called both before and after toString; the later result handling starts after the
        // list state ends.
        this.activity.listView.p();
        json.toString();
        this.activity.listView.p();
        this.activity.onLoadMoreResult(json);
    }
}

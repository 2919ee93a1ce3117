package com.bralatix.club;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Reply to the club list request: the list is shown and cached.
 */
final class ClubListResponseListener extends JsonResponseCallback {
    private ClubActivity activity;

    ClubListResponseListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        Toast.makeText(this.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.fromCache = false;
        this.activity.loadClubs(response);
    }
}

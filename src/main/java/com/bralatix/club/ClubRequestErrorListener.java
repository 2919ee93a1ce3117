package com.bralatix.club;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed unread-count request leaves the counts as they were; the next resume asks again.
 */
final class ClubRequestErrorListener implements Response.ErrorListener {
    private ClubActivity activity;

    ClubRequestErrorListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.unreadRequested = false;
    }
}

package com.bralatix.club;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed unread-count request leaves the counts as they were.
 */
final class ClubRequestErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

/*
 * On a Volley error, only clears FindFragment's requesting flag, the same flag UnreadCountListener
 * clears when a response arrives.
 */
package com.bralatix.Find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {

    private FindFragment fragment;

    EmptyErrorListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.requesting = false;
    }
}

/*
 * A Volley error listener that ignores every error, so a failed request changes nothing.
 */
package com.bralatix.club;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}

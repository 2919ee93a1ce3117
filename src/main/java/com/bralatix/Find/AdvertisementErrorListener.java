/*
 * Volley error callback for the advertisement request; it reads the error message and changes
 * nothing else.
 */
package com.bralatix.Find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AdvertisementErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}

package com.bralatix.module.NewFindFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener that drops every error without retrying or reporting.
 */
final class IgnoringErrorListener implements Response.ErrorListener {
    IgnoringErrorListener() {
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
    }
}

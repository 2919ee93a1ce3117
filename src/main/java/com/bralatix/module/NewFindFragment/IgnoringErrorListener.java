package com.bralatix.module.NewFindFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener that drops every error without retrying or reporting; the fragment's next
 * resume asks again.
 */
final class IgnoringErrorListener implements Response.ErrorListener {
    private FunctionFragment fragment;

    IgnoringErrorListener(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        this.fragment.requestSent = false;
    }
}

/*
 * Volley error handler for a request made with a chosen checked state. It shows a failure toast,
 * sets muteToggle to the opposite of that state and hides the progress overlay. For example, a
 * request for true leaves the toggle unchecked.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class CheckedErrorListener implements Response.ErrorListener {
    private CampDetailActivity activity;
    private boolean checked;

    CheckedErrorListener(CampDetailActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
        activity.muteToggle.setChecked(!checked);
        activity.progressLayout.setVisibility(View.GONE);
    }
}

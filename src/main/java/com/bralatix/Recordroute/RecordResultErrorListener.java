/*
 * On a network failure, hides the given progress view and shows the synchronisation-failed toast.
 * Because it takes a plain Activity and View, any screen can reuse it.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class RecordResultErrorListener implements Response.ErrorListener {
    private android.app.Activity activity;
    private View progressLayout;

    RecordResultErrorListener(android.app.Activity activity, View progressLayout) {
        this.activity = activity;
        this.progressLayout = progressLayout;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, R.string.record_list_synchronization_fail, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles a failed Volley request to save a route. It closes the fragment's progress dialog and
 * shows a short toast that the sync failed. Nothing is stored on this path.
 */
package com.bralatix.module.NewCars;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class RouteSaveErrorListener implements Response.ErrorListener {
    private CarMapFragment fragment;

    RouteSaveErrorListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.getActivity(), R.string.record_list_synchronization_fail, Toast.LENGTH_SHORT).show();
    }
}

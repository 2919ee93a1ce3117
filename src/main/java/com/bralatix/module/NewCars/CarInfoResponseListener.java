/*
 * Handles the reply to the nearby-people request that CarMapLocationListener posts. A failed
 * request shows a short toast with the fragment's request-failure string, and a successful JSON
 * reply goes unchanged to the fragment's parseNearbyPeople.
 */
package com.bralatix.module.NewCars;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class CarInfoResponseListener extends JsonResponseCallback {
    private CarMapFragment fragment;

    CarInfoResponseListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request reason, Exception e) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        this.fragment.parseNearbyPeople(response);
    }
}

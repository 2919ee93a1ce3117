/*
 * Receives the JSON reply of a map-page request and hands a successful response to the fragment's
 * parseNearbyUsers; on failure it only shows a short request-failed toast.
 */
package com.bralatix.module.go;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * json请求回调
 */
final class JsonRequestCallback extends JsonResponseCallback {

    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * json请求回调
     *
     * @param mapFragment 地图页
     */
    JsonRequestCallback(GameMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onError(Request request, Exception e) {
        Toast.makeText(mapFragment.getActivity(), mapFragment.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // The whole response object is passed on unchanged, and all parsing happens in the
        // fragment.
        mapFragment.parseNearbyUsers(response);
    }
}

/*
 * Passes a successful nearby-users JSON response to the activity's parseNearbyPeople and shows a
 * request-failure toast when the request fails. It keeps no state beyond the activity reference.
 */
package com.bralatix.module.go;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class NearbyUsersCallback extends JsonResponseCallback {
    private GameMapActivity activity;

    NearbyUsersCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.parseNearbyPeople(response);
    }

    @Override
    public final void onError(Request err, Exception ex) {
        Toast.makeText(activity,
                activity.getString(R.string.src_requestfail),
                Toast.LENGTH_SHORT).show();
    }
}

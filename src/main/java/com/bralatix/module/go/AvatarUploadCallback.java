/*
 * Handles the server reply to an avatar upload on the game map screen. On a success code it shows
 * a success toast, stores the returned avatar URL in the game user data and refreshes the
 * displayed user info. A JSON parse failure or a transport error shows the failure toast instead,
 * and the progress layout is hidden either way.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarUploadCallback extends JsonResponseCallback {
    private GameMapActivity activity;

    AvatarUploadCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // INVISIBLE keeps the layout's space here, whereas onError uses GONE.
        activity.mProgressLayout.setVisibility(View.INVISIBLE);
        String code;
        try {
            code = response.getString("code");
            response.getString("message");
            // A non-success code shows nothing; only a JSON error produces the failure toast on
            // this path.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity,
                        activity.getString(R.string.src_avataruploadsuccess), Toast.LENGTH_SHORT).show();
                // The data field carries the new avatar URL as a plain string.
                String avatarUrl = response.getString("data");
                activity.app.getGameUserData().setAvatar(avatarUrl);
                activity.refreshUserInfo();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, R.string.src_avataruploadfail, Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        activity.mProgressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_avataruploadfail),
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles the server reply to a cover upload and hides the activity's progress layout on every
 * outcome. On the success code it loads the local file at activity.coverPathTemp, which
 * UploadedCoverLoadListener puts into the cover image, and it hides the edit-cover layout. A
 * failed request shows an upload-failure toast, a non-success code shows the server's message, and
 * bad JSON is only logged.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CoverUploadCallback extends JsonResponseCallback {
    
    /**
     * Package-visible so UploadedCoverLoadListener can reach the activity's views through this
     * callback.
     */
    final RouteFinishDetailActivity activity;
    
    CoverUploadCallback(RouteFinishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request error, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_uploadfail),
            Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try
        {
            String code = response.getString("code"), msg = response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                activity.progressLayout.setVisibility(View.GONE);
                try {
                    activity.imageLoader.loadImage("file://" + activity.coverPathTemp, new UploadedCoverLoadListener(this));
                    activity.editCoverLayout.setVisibility(View.GONE);
                }catch(OutOfMemoryError e){
                    Toast.makeText(activity, activity.getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                activity.progressLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e)
        {
            e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}

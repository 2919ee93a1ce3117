/*
 * Handles the reply to disbanding a camp. Both outcomes hide the progress overlay. On the success
 * code it shows a success toast, clears the stored game user's camp id, posts a DeleteClubEvent
 * for this camp to EventBus and finishes the detail screen. Other codes show the server message,
 * and a network failure shows a generic failure toast.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.eventbus.DeleteClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class DisbandCampCallback extends JsonResponseCallback {
    private CampDetailActivity activity;

    DisbandCampCallback(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        activity.progressLayout.setVisibility(View.GONE);
    }


    @Override
    public final void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, activity.getString(R.string.request_success), Toast.LENGTH_SHORT).show();
                // With the stored camp id reset to 0, a later CampDetailCallback check against a
                // nonzero camp id sets joinStatus to 0.
                MyApplicationLike.getInstance().getGameUserData().setCampId(0);
                EventBus.getDefault().post(new DeleteClubEvent(activity.campId));
                activity.finish();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Handles the reply to creating a new camp. On a success code it deducts the creation cost through
 * MaterialUtil and stores the new camp's id and name in the global game user data. It then closes
 * AddCampActivity, or uploads the picture under the new id when an image path is set. A failure
 * code shows the server message, and a JSON error only hides the progress layout.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建战队回调
 */
final class CreateCampResultCallback extends JsonResponseCallback {

    private AddCampActivity activity;

    CreateCampResultCallback(AddCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            response.toString();
            // On success the cost is passed as a negative amount, 0 - gameCreateCampCostMoney, so
            // a cost of 50 adds -50 to entry 8.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // 减去货币
                MaterialUtil.addMaterialQuantity(new int[]{8}, 0 - AppConstants.gameCreateCampCostMoney);

                //记录checkid
                String checkId = response.getString("data");
                //记录战队的信息
                JSONObject campInfo  = response.getJSONObject("data");
                //获得战队的名称
                String name = campInfo.getString("campName");
                //获得战队的id
                int campId = campInfo.getInt("campId");
                // The id and name are stored before the optional upload, so they are kept even if
                // that later request fails.
                MyApplicationLike.getInstance().getGameUserData().setCampId(campId);
                MyApplicationLike.getInstance().getGameUserData().setCampName(name);

                // An empty or whitespace-only path means no picture; otherwise progress stays
                // visible while the upload for String.valueOf(campId) runs.
                if (activity.imagePath.trim().equals("")) {
                    Toast.makeText(activity, R.string.submit_success, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    AddCampActivity.uploadCampImage(activity, activity.imagePath, String.valueOf(campId));
                }
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.progressLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
        exception.toString();
        Toast.makeText(activity, activity.getString(R.string.src_requestfail),
                Toast.LENGTH_SHORT).show();
    }
}

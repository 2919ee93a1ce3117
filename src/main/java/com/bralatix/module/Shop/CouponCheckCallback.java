/*
 * Handles the server reply to a coupon-code check started by ShoppingPageActivity.checkCouponCode,
 * and sets the activity's check icon to valid or invalid.
 */
package com.bralatix.module.Shop;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponCheckCallback extends JsonResponseCallback {
    private ShoppingPageActivity activity;
    private String couponCode;

    CouponCheckCallback(ShoppingPageActivity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception e) {
        // The toast is skipped once the activity's onDestroy has set destroyed.
        if (!activity.destroyed) Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        String code;

        try {
            code = response.getString("code");
            response.getString("message");
            response.toString();

            // Replies with any other code leave the icon unchanged.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                int data = response.getInt("data");
                // A data value of 1 shows the valid icon, and any other integer shows the error
                // icon.
                if (data == 1) {
                    // The icon changes only if the field still holds the code this request
                    // checked, so a late reply for "AB1" cannot override the state after the user
                    // typed "AB12".
                    if (activity.sCodeEdit.getText().toString().equals(couponCode)) {
                        activity.checkCodeImage.setImageResource(R.drawable.campus_selcect_yes);
                    }
                } else {
                    if (activity.sCodeEdit.getText().toString().equals(couponCode)) {
                        activity.checkCodeImage.setImageResource(R.drawable.campus_selcect_error);
                    }
                }
            }
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
        }
    }
}

package com.bralatix.MyInformation.CampusOnly;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * 优惠码校验响应：data为1时有效；输入框内容已改变则忽略
 */
final class CouponCallback extends JsonResponseCallback {
    private ShoppingPageActivity activity;
    private String code;

    CouponCallback(ShoppingPageActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onError(Request error, Exception e) {
        e.printStackTrace();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            if (response.getString("code").equals(AppConstants.SUCCESS_CODE)
                    && activity.couponEdit.getText().toString().equals(code)) {
                activity.checkImage.setImageResource(response.getInt("data") == 1 ? R.drawable.campus_selcect_yes : R.drawable.campus_selcect_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

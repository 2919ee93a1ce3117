package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

/**
 * 优惠码输入框失去焦点时校验优惠码
 */
final class CouponFocusListener implements View.OnFocusChangeListener {
    private ShoppingPageActivity activity;

    CouponFocusListener(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String code = activity.couponEdit.getText().toString();
        if (!hasFocus && !code.equals("")) {
            activity.applyCoupon(code);
        }
    }
}

package com.bralatix.module.Shop;

import android.view.View;

/**
 * S码输入框失去焦点时校验S码
 */
final class CouponCodeFocusListener implements View.OnFocusChangeListener {
    private ShoppingPageActivity activity;

    CouponCodeFocusListener(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String couponCode = activity.sCodeEdit.getText().toString();
        if (!hasFocus && !couponCode.equals("")) {
            activity.checkCouponCode(couponCode);
        }
    }
}

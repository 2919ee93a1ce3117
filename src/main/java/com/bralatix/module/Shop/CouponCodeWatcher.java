package com.bralatix.module.Shop;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralatix.ble.R;

/**
 * S码输入监听：内容改变后校验标记复位，待失去焦点时重新校验
 */
final class CouponCodeWatcher implements TextWatcher {
    private ShoppingPageActivity activity;

    CouponCodeWatcher(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.checkCodeImage.setImageResource(R.drawable.campus_selcect_no);
    }
}

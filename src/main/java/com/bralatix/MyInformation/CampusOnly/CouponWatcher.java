package com.bralatix.MyInformation.CampusOnly;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralatix.ble.R;

/**
 * 优惠码输入监听：内容改变后校验标记复位，待失去焦点时重新校验
 */
final class CouponWatcher implements TextWatcher {
    private ShoppingPageActivity activity;

    CouponWatcher(ShoppingPageActivity activity) {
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
        activity.checkImage.setImageResource(R.drawable.campus_selcect_no);
    }
}

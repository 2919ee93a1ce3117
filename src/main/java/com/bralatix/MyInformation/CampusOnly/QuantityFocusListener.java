package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

/**
 * 数量输入框失去焦点且为空时填回1
 */
final class QuantityFocusListener implements View.OnFocusChangeListener {
    private ShoppingPageActivity activity;

    QuantityFocusListener(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && activity.countEdit.getText().toString().equals("")) {
            activity.countEdit.setText("1");
        }
    }
}

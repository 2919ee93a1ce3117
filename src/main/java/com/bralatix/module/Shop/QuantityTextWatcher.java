package com.bralatix.module.Shop;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 购买数量输入监听：数量保持在1到库存之间，并同步到count
 */
final class QuantityTextWatcher implements TextWatcher {
    private ShoppingPageActivity activity;

    QuantityTextWatcher(ShoppingPageActivity activity) {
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
        if (s.toString().equals("")) {
            return;
        }
        int number = Integer.parseInt(s.toString());
        if (number < 1) {
            activity.numEdit.setText("1");
        } else if (activity.stock > 0 && number > activity.stock) {
            activity.numEdit.setText(String.valueOf(activity.stock));
        } else {
            activity.count = number;
            activity.numEdit.setSelection(s.length());
        }
    }
}

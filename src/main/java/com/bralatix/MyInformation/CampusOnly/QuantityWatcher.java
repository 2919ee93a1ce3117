package com.bralatix.MyInformation.CampusOnly;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 购买数量输入监听：数量保持在1到库存之间，并同步到quantity
 */
final class QuantityWatcher implements TextWatcher {
    private ShoppingPageActivity activity;

    QuantityWatcher(ShoppingPageActivity activity) {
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
            activity.countEdit.setText("1");
        } else if (activity.stockCount > 0 && number > activity.stockCount) {
            activity.countEdit.setText(String.valueOf(activity.stockCount));
        } else {
            activity.quantity = number;
            activity.countEdit.setSelection(s.length());
        }
    }
}

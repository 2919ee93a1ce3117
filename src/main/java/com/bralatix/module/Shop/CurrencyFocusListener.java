package com.bralatix.module.Shop;

import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

/**
 * 虚拟币输入框失去焦点时提示超出可用上限
 */
final class CurrencyFocusListener implements View.OnFocusChangeListener {
    private ShoppingPageActivity activity;

    CurrencyFocusListener(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String currency = activity.currencyEdit.getText().toString();
        if (!hasFocus && !currency.equals("") && Integer.parseInt(currency) > activity.maxCurrency) {
            ToastUtil.showToast(activity, R.string.shop_currency_over_max);
        }
    }
}

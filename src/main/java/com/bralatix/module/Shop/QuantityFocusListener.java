/*
 * Restores the quantity field to "1" when it loses focus while empty, so later parsing sees a
 * number.
 */
package com.bralatix.module.Shop;

import android.view.View;

final class QuantityFocusListener implements View.OnFocusChangeListener {
    private ShoppingPageActivity activity;

    QuantityFocusListener(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && activity.numEdit.getText().toString().equals("")) {
            activity.numEdit.setText("1");
        }
    }
}

/*
 * Lowers the buy dialog's count by one and refreshes the count field and total; at 0 it only
 * resets the button to full opacity.
 */
package com.bralatix.module.go.view;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    private MaterialBuyDialog dialog;

    MinusClickListener(MaterialBuyDialog materialBuyDialog) {
        dialog = materialBuyDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.minusButton.setAlpha(1f);
        if (dialog.count > 0) {
            dialog.count--;
            dialog.countInput.setText(dialog.count + "");
            dialog.needPayText.setText(dialog.material.getPrice() * dialog.count + "");
        }
    }
}

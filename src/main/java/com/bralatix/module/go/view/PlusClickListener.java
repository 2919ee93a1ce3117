/*
 * Raises the buy dialog's count by one, rolling the step back with a toast when the total would
 * exceed the held quantity of material 8.
 */
package com.bralatix.module.go.view;

import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

final class PlusClickListener implements View.OnClickListener {

    private MaterialBuyDialog dialog;

    PlusClickListener(MaterialBuyDialog materialBuyDialog) {
        dialog = materialBuyDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.plusButton.setAlpha(1f);
        dialog.count++;
        // Example: price 30, held 100, count 3 to 4 gives 120 > 100, so count returns to 3 and the
        // field keeps showing 3.
        if (dialog.material.getPrice() * dialog.count > MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(8))) {
            ToastUtil.showToast(dialog.context, R.string.game_money_not_enough);
            dialog.count--;
        }
        dialog.countInput.setText(dialog.count + "");
        dialog.needPayText.setText(dialog.material.getPrice() * dialog.count + "");
    }
}

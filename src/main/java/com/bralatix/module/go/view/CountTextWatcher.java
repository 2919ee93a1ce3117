/*
 * Keeps the buy dialog's count and total in step with typed text, capping the count at what the
 * held quantity of material 8 can pay for.
 */
package com.bralatix.module.go.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

final class CountTextWatcher implements TextWatcher {
    private MaterialBuyDialog dialog;

    CountTextWatcher(MaterialBuyDialog materialBuyDialog) {
        dialog = materialBuyDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text counts as zero; any other text that is not a plain int makes parseInt throw
        // out of the watcher.
        if ("".equals(s.toString())) {
            s = "0";
        }
        dialog.count = Integer.parseInt(s.toString());
        // Example: price 30, held 100, typed 5 gives 150 > 100, so count becomes 100 / 30 = 3, the
        // field is reset to 3 and the total shows 90; that reset runs this watcher again, which
        // then passes.
        if (dialog.material.getPrice() * dialog.count > MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(8))) {
            dialog.count = MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(8)) / dialog.material.getPrice();
            ToastUtil.showToast(dialog.context, R.string.game_money_not_enough);
            dialog.countInput.setText(dialog.count + "");
        }
        dialog.needPayText.setText(dialog.material.getPrice() * dialog.count + "");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

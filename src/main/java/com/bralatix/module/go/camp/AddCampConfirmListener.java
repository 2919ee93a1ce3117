/*
 * Checks the player's balance before a camp is created. When the total quantity of the material
 * found by id 8 is at least AppConstants.gameCreateCampCostMoney, it calls submitCamp on the
 * owning activity; otherwise it shows a not-enough-money toast.
 */
package com.bralatix.module.go.camp;

import android.content.DialogInterface;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;

final class AddCampConfirmListener implements DialogInterface.OnClickListener {
    private AddCampActivity activity;

    AddCampConfirmListener(AddCampActivity activity) {
        this.activity  = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)    {
        // A total exactly equal to the cost passes. The check runs the same way whichever dialog
        // button was pressed, because which is not read.
        if(MaterialUtil.getTotalQuantity
                (MaterialUtil.findMaterialById(8)) >= AppConstants.gameCreateCampCostMoney) {
            activity.submitCamp();
        } else {
            ToastUtil.showToast(activity, R.string.game_money_not_enough);
        }
    }
}

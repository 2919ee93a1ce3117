/*
 * Click listener for the fix dialog's repair action: it compares the stock of material 35 with the
 * user's getRepairMaterial value, then closes the dialog in every case.
 */
package com.bralatix.module.go.view;

import android.view.View;

import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

/**
 * 修复弹窗 修复点击监听
 */
final class FixDialogRepairListener implements View.OnClickListener{
    private GameHardBaseFixDialog dialog;

    FixDialogRepairListener(GameHardBaseFixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        // The comparison is strict, so stock equal to the required amount shows the shortage
        // toast.
        if(MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(35)) > dialog.user.getRepairMaterial()){
            dialog.onFixConfirmed();
        }else {
            ToastUtil.showToast(dialog.context,"数量不足");
        }
        // Runs after both branches, so the dialog closes whether or not the repair went ahead.
        dialog.dismiss();
    }
}

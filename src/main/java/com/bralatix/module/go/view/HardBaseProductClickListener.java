/*
 * Click listener for the base production dialog that works in two steps counted by the dialog's
 * retryCount. The first click checks material stock and either marks the element as producing or
 * closes the dialog with a shortage toast. The second click closes the dialog and runs onProduce,
 * then afterProduce.
 */
package com.bralatix.module.go.view;

import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

/**
 * 基地生产弹窗 生产点击监听
 */
final class HardBaseProductClickListener implements View.OnClickListener{

    private HardBaseProductDialog dialog;

    HardBaseProductClickListener(HardBaseProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        // Incremented before the switch, so a count of 0 becomes 1 and takes the first branch;
        // from 3 upward no case matches and clicks do nothing.
        dialog.retryCount++;
        switch (dialog.retryCount){
            case 1:
                // Unlike the repair check, equal stock passes here: a cost of 5 with 5 in stock
                // goes ahead.
                if(dialog.userBase.getProductionMaterial() <= MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(dialog.productType))){
                    dialog.viewHolder.mIvGameBaseProductElement1.setImageResource(R.drawable.game_element_new_1);
                    dialog.viewHolder.mTvGameBaseProductElementName1.setTextColor(dialog.context.getResources().getColor(R.color.game_yellow));
                    dialog.viewHolder.mTvGameBaseProductElementNum1.setTextColor(dialog.context.getResources().getColor(R.color.game_yellow));
                    dialog.viewHolder.mBtGameBaseProductElement.setText(R.string.game_producting);
                }else {
                    dialog.dismiss();
                    ToastUtil.showToast(dialog.context,"数量不足");
                }
                break;
            // On the second click the dialog is dismissed first, then onProduce runs before
            // afterProduce.
            case 2:
                dialog.dismiss();
                dialog.onProduce();
                dialog.afterProduce();
                break;
        }
    }
}

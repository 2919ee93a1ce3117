/*
 * Click handler for one goods cell. It looks up the full material record for the cell's material
 * id and picks a dialog by that id. Ids 11 to 17 and 67 get a message dialog at the bottom of the
 * screen, with a use button that reflects stock and whether the material is already in the skill
 * list. Ids 18 and 68 open a material-use dialog, but only while MaterialUtil reports a positive
 * total quantity; every other case shows a plain name-and-description dialog.
 */
package com.bralatix.module.go;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.SkillMessageDialogs;
import com.bralatix.module.go.view.UseMaterialDialog;
import com.bralatix.util.DisplayUtil;

final class GoodsItemClickListener implements View.OnClickListener {
    /**
     * Package-visible so UseItemConfirmListener and GeocodeConfirmListener can reach the map
     * activity through it.
     */
    final GameMapActivity.GoodsRecycleAdapter adapter;
    /**
     * Fixed when the listener is created and read against the activity's visibleGoods only at
     * click time.
     */
    private int position;

    GoodsItemClickListener(GameMapActivity.GoodsRecycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GameMaterialData goodsData = MaterialUtil.getMaterialById(adapter
                .activity.visibleGoods.get(position).getMaterialId());
        // These defaults matter only to the message-dialog branch, which overwrites all of them.
        int materialId = 0;
        String materialName = "";
        String materialDes = "";
        int count = 0;
        boolean isUse = false;
        // Example: id 14 or 67 takes this branch, while 10, 18 and 68 go on to the later checks.
        if ((goodsData.getMaterialId() >= 11 && goodsData.getMaterialId() <= 17) || goodsData
                .getMaterialId() == 67) {
            materialId = goodsData.getMaterialId();
            materialName = goodsData.getMaterialName();
            materialDes = goodsData.getDescription();
            AlertDialog dialog = new AlertDialog.Builder(adapter.activity).create();
            View view = View.inflate(adapter.activity, R.layout.dialog_game_message, null);
            RelativeLayout rlDialogGameMsg = (RelativeLayout) view.findViewById(R.id
                    .rl_dialog_game_msg);
            TextView tvDialogGameContent = (TextView) view.findViewById(R.id.tv_dialog_game_content);
            TextView tvDialogGameTitle = (TextView) view.findViewById(R.id.tv_dialog_game_title);
            Button btDialogGameUse = (Button) view.findViewById(R.id.bt_dialog_game_use);
            // Available stock is the sum of three quantity fields, e.g. 2 + 1 + 0 = 3; a sum of
            // zero or less marks the item as unavailable.
            count = goodsData.getQuantity() + goodsData.getQuantityInc() + goodsData
                    .getQuantitySyn();
            isUse = false;
            int tempId = goodsData.getMaterialId();
            // Linear scan of the activity's skill list; isUse turns true at the first entry with
            // the same material id and the loop stops there.
            for (int j = 0; j < adapter.activity.skillList.size(); j++) {
                if (tempId == adapter.activity.skillList.get(j).getMaterialId()) {
                    isUse = true;
                    break;
                }
            }
            // Stock is checked before use, so an item with no stock shows the not-enough text even
            // when it is in use; with stock and not in use, the button keeps its layout text and
            // color.
            if (count <= 0) {
                btDialogGameUse.setTextColor(adapter.activity.getResources().getColor(R.color
                        .text_color));
                btDialogGameUse.setText(adapter.activity.getString(R.string.count_no_enough));
            } else if (isUse) {
                btDialogGameUse.setTextColor(adapter.activity.getResources().getColor(R.color
                        .text_color));
                btDialogGameUse.setText(adapter.activity.getString(R.string.is_using));
            }
            ViewHelper.applyPressDim(btDialogGameUse);
            // The listener gets the same count and isUse snapshot, so in either blocked state it
            // only dismisses the dialog.
            btDialogGameUse.setOnClickListener(new UseMaterialClickListener2(adapter, count,
                    isUse, materialId, goodsData, dialog));
            btDialogGameUse.setVisibility(View.VISIBLE);
            tvDialogGameTitle.setText(materialName);
            // Two leading spaces indent the description text.
            tvDialogGameContent.setText("  " + materialDes);
            dialog.setView(view);
            dialog.setCancelable(true);//允许返回键
            //设置在底部弹出
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            // y is the negated result of DisplayUtil.pxToDp(20.0F); with BOTTOM gravity the offset
            // is counted from the bottom edge of the screen.
            lp.y = 0 - DisplayUtil.pxToDp(20.0F);
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            // Tapping the dialog's outer layout dismisses it, in addition to the back key.
            rlDialogGameMsg.setOnClickListener(new DialogDismissClickListener2(dialog));
            dialog.show();
        } else if (goodsData.getMaterialId() == 18 && MaterialUtil.getTotalQuantityById(18) > 0) {
            UseMaterialDialog dialog = new UseMaterialDialog(adapter.activity, goodsData, (byte) 0);
            // Confirming uses the dialog's parsed count for the boss dialog, through
            // UseItemConfirmListener.
            dialog.setCallback(new UseItemConfirmListener(this, dialog));
            dialog.show();
        } else if (goodsData.getMaterialId() == 68 && MaterialUtil.getTotalQuantityById(68) > 0) {
            UseMaterialDialog dialog = new UseMaterialDialog(adapter.activity, goodsData);
            dialog.setCallback(new GeocodeConfirmListener(this, dialog));
            dialog.show();
        } else {
            // Fallback for all other ids and for ids 18 and 68 when out of stock.
            SkillMessageDialogs.showGameMessageDialog(adapter.activity, goodsData.getMaterialName
                    (), goodsData.getDescription());
        }
    }
}

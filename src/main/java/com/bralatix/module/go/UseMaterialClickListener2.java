/*
 * Click handler for the use button of the goods message dialog. It holds the stock count and
 * in-use flag taken when the dialog was built. With stock and not in use, id 67 goes through
 * confirmUseMaterial and other ids through useMaterial, and the goods list is then refreshed;
 * every tap closes the dialog.
 */
package com.bralatix.module.go;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatix.JavaBean.game.GameMaterialData;

final class UseMaterialClickListener2 implements View.OnClickListener {
    private GameMapActivity.GoodsRecycleAdapter adapter;
    private int count;
    private boolean inUse;
    private int materialId;
    private GameMaterialData material;
    private AlertDialog dialog;

    UseMaterialClickListener2(GameMapActivity.GoodsRecycleAdapter adapter, int count, boolean inUse,
                              int materialId, GameMaterialData material, AlertDialog dialog) {
        this.adapter = adapter;
        this.count = count;
        this.inUse = inUse;
        this.materialId = materialId;
        this.material = material;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The values are not read again here, so a stock change made while the dialog is open is
        // not seen.
        if (count > 0 && !inUse) {
            if (materialId == 67) {
                adapter.activity.confirmUseMaterial(material);
            } else {
                adapter.activity.useMaterial(material, materialId);
            }
            // The goods list is refreshed only when a material was actually used.
            adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}

/*
 * When a store item is clicked, opens a purchase dialog for that material. The dialog closes
 * itself on confirm, and its purchase reaches the store activity through this listener's adapter.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.view.MaterialBuyDialog;

final class MaterialDetailClickListener implements View.OnClickListener {

    /**
     * Left package-visible so MaterialSelectDialog can reach the store activity through it.
     */
    final GameStoreActivity.GoodsAdapter adapter;
    private GameMaterialData material;

    MaterialDetailClickListener(GameStoreActivity.GoodsAdapter adapter, GameMaterialData material) {
        this.adapter = adapter;
        this.material = material;
    }

    @Override
    public final void onClick(View v) {
        MaterialBuyDialog dialog = new MaterialSelectDialog(this, adapter.activity, material);
        dialog.setCallback(new DialogCloseListener(dialog));
        dialog.show();
    }
}

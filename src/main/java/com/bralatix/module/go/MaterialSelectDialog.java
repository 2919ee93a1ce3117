/*
 * Material purchase dialog whose purchase action buys the chosen quantity through
 * GameStoreActivity.buyMaterial. It reaches the store activity through the click listener that
 * opened it.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.view.MaterialBuyDialog;

final class MaterialSelectDialog extends MaterialBuyDialog {

    private MaterialDetailClickListener parentListener;

    MaterialSelectDialog(MaterialDetailClickListener parentListener, Context context, GameMaterialData data) {
        super(context, data);
        this.parentListener = parentListener;
    }

    @Override
    public final void onPurchase(int quantity, GameMaterialData data) {
        GameStoreActivity.buyMaterial(parentListener.adapter.activity, data, quantity);
    }
}

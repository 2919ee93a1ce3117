/*
 * Handles the server reply to buying a quantity of one store material. It updates the locally kept
 * amounts, shows the new coin balance and confirms the purchase with a toast. onFinish hides the
 * progress layout, and onError does nothing more.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.ShoppingBean;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.http.RequestCallback;

final class PurchaseCallback extends RequestCallback {

    private GameStoreActivity activity;
    private GameMaterialData material;
    private int quantity;

    PurchaseCallback(GameStoreActivity activity, Context c, GameMaterialData material, int quantity) {
        super(c);
        this.activity = activity;
        this.material = material;
        this.quantity = quantity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request) {
    }

    @Override
    public final void onSuccess(String response) {
        ShoppingBean bean = activity.gson.fromJson(response, ShoppingBean.class);
        MaterialUtil.setMaterialQuantity(material.getMaterialId(), bean.getData().getMaterialAmount());
        // Material id 8 is used here as coins: the reply's coin amount is stored under it, and its
        // total is shown as the user's money.
        MaterialUtil.setMaterialQuantity(8, bean.getData().getCoinAmount());
        activity.mTvGameStoreUserMoney.setText("" + MaterialUtil.getTotalQuantityById(8));
        Toast.makeText(context, "你购买了" + material.getMaterialName() + ":" + quantity + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}

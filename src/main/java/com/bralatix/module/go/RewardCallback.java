/*
 * Handles the reward response. It reloads base state, parses the reward with the app's Gson, and
 * turns each entry into a ProductionInfoBean. It then shows those entries in a
 * GameHardBaseProductDialog, adds their amounts through MaterialUtil and toasts the server
 * message. onFinish hides the activity's progress layout.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.game.GameGetReward;
import com.bralatix.JavaBean.game.ProductionInfoBean;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.GameHardBaseProductDialog;
import com.bralatix.util.http.RequestCallback;

import java.util.ArrayList;

final class RewardCallback extends RequestCallback {
    private GameHardBaseActivity activity;

    RewardCallback(GameHardBaseActivity activity, Context _context) {
        super(_context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String content) {
        activity.loadBaseState();
        GameGetReward reward = activity.app.mGson.fromJson(content, GameGetReward.class);
        ArrayList<ProductionInfoBean> items = new ArrayList<>();
        // Copies each entry's material name, amount, image and id in order; an empty data list
        // still shows the dialog, with no items.
        for(int j = 0; j < reward.getData().size(); j++) {
            GameGetReward.DataBean item = reward.getData().get(j);
            items.add(new ProductionInfoBean(item.getMaterialName(), item.getAmount(), item.getMaterialImage(), item.getMaterialId()));
        }
        GameHardBaseProductDialog dialog = new GameHardBaseProductDialog(activity, items);
        dialog.show();
        // Quantities are added after the dialog is shown, from the same list it displays.
        MaterialUtil.addProductionQuantities(items);
        ToastUtil.showToast(activity, reward.getMessage());
    }

    @Override
    public final void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error) {

    }
}

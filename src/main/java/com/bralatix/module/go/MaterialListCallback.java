/*
 * Fills the store's material list from the server's string reply and redraws the goods adapter. On
 * error it calls the activity's loadGoodsList again, but only while the activity's isAlive flag is
 * set.
 */
package com.bralatix.module.go;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.helper.MaterialUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

final class MaterialListCallback extends StringCallback {

    private GameStoreActivity activity;

    MaterialListCallback(GameStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String s) {
        ArrayList<GameMaterialData> list = MaterialUtil.parseMaterialList(s);
        activity.materialList.data = list;
        activity.goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {
        if (activity.isAlive) {
            activity.loadGoodsList();
        }
    }
}

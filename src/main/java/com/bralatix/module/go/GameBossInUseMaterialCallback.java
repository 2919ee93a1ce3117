/*
 * Applies the server reply after an item is used on the boss page. It takes one unit off the local
 * stock, updates and redraws the boss state on the activity, and toasts the reply's message.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.game.GameUseMaterial;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

/**
 * BOSS攻占页面使用道具回调接口
 */
final class GameBossInUseMaterialCallback extends RequestCallback {

    private GameBossInActivity activity;
    private int itemId;

    GameBossInUseMaterialCallback(GameBossInActivity activity, Context context, int itemId) {
        super(context);
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onSuccess(String response) {
        GameUseMaterial gameUseMaterial = MyApplicationLike.getInstance().mGson.fromJson(response,
                GameUseMaterial.class);
        // Passing -1 for this single id lowers the local count of the item by one, which matches
        // the above-zero check made before useMaterial.
        MaterialUtil.addMaterialQuantity(new int[]{itemId}, -1);
        // Item 62 sets lockingState to 1 and inDistance to true without reading the reply's data.
        // Other items take the monster status from the reply, and take the bomb time as well only
        // when that status is 3.
        if (itemId == 62) {
            activity.lockingState = 1;
            activity.inDistance = true;
        } else {
            activity.monsterStatus = gameUseMaterial.getData().getMonsterStatus();
            if (activity.monsterStatus == 3) {
                activity.bombTime = gameUseMaterial.getData().getBombTime();
            }
        }
        activity.refreshBossState();
        ToastUtil.showToast(activity, gameUseMaterial.getMessage());
    }

    @Override
    public void onFinish() {
        // The progress layout is hidden here rather than in onSuccess.
        activity.mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(com.squareup.okhttp.Request error) {
    }
}

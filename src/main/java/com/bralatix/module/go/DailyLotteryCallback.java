/*
 * Handles the daily lottery response on the game map. It first resets the shake state, then either
 * turns the awarded items into material records, shows them in an award dialog and syncs them, or
 * shows the server's error message. A response counts as a success when its raw text contains the
 * success code anywhere, not through a parsed field.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.JavaBean.game.GameDailyLotteryListData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.ShakeAwardDialog;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

final class DailyLotteryCallback extends StringCallback {
    private GameMapActivity activity;

    DailyLotteryCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        activity.mProgressLayout.setVisibility(View.GONE);
        // The shake flag and dialog animation are reset before parsing, so the success, error and
        // onError paths all leave the shake state cleared.
        activity.isShaking = false;
        activity.shakeDialog.finishShake();

        if (response.contains(AppConstants.SUCCESS_CODE)) {
            GameDailyLotteryListData bean = activity.gson.fromJson(response, GameDailyLotteryListData.class);
            ArrayList<GameMaterialData> propertyPack = new ArrayList<>();
            // Each award adds its amount onto the matching material's quantityInc, so quantityInc
            // 2 plus amount 3 gives 5; the looked-up material object itself is changed and
            // collected.
            for (int i = 0; i < bean.getData().size(); i++) {
                // This assumes a material record exists for every awarded material id.
                GameMaterialData materialData = MaterialUtil.findMaterialById(bean.getData().get(i).getMaterialId());
                int awardCount = materialData.getQuantityInc();
                awardCount += bean.getData().get(i).getAmount();
                materialData.setQuantityInc(awardCount);
                propertyPack.add(materialData);
            }
            if (this != null) {
                try {
                    // 显示奖励
                    new ShakeAwardDialog(activity, propertyPack,
                            activity.app.mImageLoader, activity.app.options, false).show();
                } catch (Exception e) {
                    // A failure to show the dialog is only printed and does not stop the sync
                    // below.
                    e.printStackTrace();
                }
                // 同步消息
                MaterialSync.sendMaterialList(activity.userData, propertyPack,
                        MyApplicationLike.getInstance().syncMaterialDataHashMap);
            }

        } else {
            // Error bodies are parsed as ErrorNodeMessage, and its message text becomes the toast.
            ErrorNodeMessage node = activity.gson.fromJson(response, ErrorNodeMessage.class);
            ToastUtil.showToast(activity, node.message);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        activity.mProgressLayout.setVisibility(View.GONE);
        activity.isShaking = false;
        activity.shakeDialog.finishShake();
        // Shows the network failure toast after the same shake reset as a normal response.
        ToastUtil.showToast(activity, R.string.network_connect_fail);
    }
}

/*
 * Completes a base upgrade once the server replies with success. It returns the reply to the
 * caller as RESULT_OK, lowers the local stock of material id 7 by the level's material amount and
 * closes the screen. Errors leave stock and screen as they are, and onFinish hides the progress
 * layout.
 */
package com.bralatix.module.go;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameGetUpgradeLand;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.http.RequestCallback;

final class BaseUpdateMaterialCallback extends RequestCallback {
    private BaseUpdateActivity activity;
    private GameGetUpgradeLand.DataBean bean;

    BaseUpdateMaterialCallback(BaseUpdateActivity activity, Context context, GameGetUpgradeLand.DataBean bean) {
        super(context);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess(String response) {
        Intent intent = new Intent();
        intent.putExtra("response", response);
        activity.setResult(Activity.RESULT_OK, intent);
        // deduct material count
        MaterialUtil.addMaterialQuantity(new int[]{7}, 0 - bean.getMaterialAmount());
        activity.finish();
    }

    @Override
    public void onError(Request call) {
    }

    @Override
    public void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}

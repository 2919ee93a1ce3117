/*
 * Handles the server reply to using a material. On success it copies the returned quantity onto
 * the material held by the click listener, stores the returned element maximum in
 * GameConstants.maxCount, shows a success toast and refreshes the user info. Errors are ignored
 * here, and onFinish hides the progress layout that the click listener showed.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.game.useFlyDayBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;
import com.squareup.okhttp.Request;

final class UseMaterialCallback extends RequestCallback {
    private UseMaterialClickListener parent;

    UseMaterialCallback(UseMaterialClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public final void onError(Request rE) {
    }

    @Override
    public final void onSuccess(String response) {
        useFlyDayBean bean = parent.activity.gson.fromJson(response, useFlyDayBean.class);
        // The click listener's material object is updated in place, not replaced.
        parent.materialData.setQuantity(bean.getData().getQuantity());
        GameConstants.maxCount = bean.getData().getElementMax();
        ToastUtil.showToast(parent.activity, R.string.use_material_success);
        parent.activity.refreshUserInfo();
    }

    @Override
    public final void onFinish() {
        // The progress layout is hidden here rather than in onSuccess.
        parent.activity.mProgressLayout.setVisibility(View.GONE);
    }
}

/*
 * Applies a successful material use to ManorActivity. It marks the land as locking, updates the
 * lock label, sets isInDistance, deducts one unit of material 62 locally and shows a success
 * toast. Errors leave the state unchanged, and onFinish hides the progress layout.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class MaterialUseCallback extends RequestCallback {
    
    private ManorActivity activity;

    MaterialUseCallback(ManorActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(Request request) {
        //Do nothing
    }

    @Override
    public void onSuccess(String response) {
        // landDetail must already be loaded. This updates the cached detail without fetching it
        // again.
        activity.landDetail.getData().setIsLocking(1);
        activity.mTvManorEngineLock.setText("已锁定");
        activity.isInDistance = true;
        int[] removed = {62};
        MaterialUtil.addMaterialQuantity(removed, -1);
        ToastUtil.showToast(activity, R.string.use_material_success);
    }

    @Override
    public void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}

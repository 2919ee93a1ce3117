/*
 * Handles a successful land request for ManorActivity. It tells the user that one unit of material
 * 7 was spent and deducts that unit from the local count. It then reloads landDetail from the
 * reply and refreshes the owner, building and engine views as ManorDetailCallback does, also
 * hiding the occupy button and showing any land awards. Errors are silent here.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameAllLandDetail;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class ManorLandLoadCallback extends RequestCallback {
    
    private ManorActivity activity;

    ManorLandLoadCallback(ManorActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(Request request) {
        //Do nothing
    }

    @Override
    public void onSuccess(String response) {
        ToastUtil.showToast(activity, activity.getString(R.string.game_build_cost) + "1" + activity.getString(R.string.ge) + MaterialUtil.getMaterialById(7).getMaterialName());
        // The cost is applied locally before the reply is parsed, so it is deducted even when the
        // reply names no owner.
        int[] removed = {7};
        MaterialUtil.addMaterialQuantity(removed, -1);
        activity.landDetail = activity.gson.fromJson(response, GameAllLandDetail.class);
        if (activity.landDetail != null && activity.landDetail.getData() != null && activity.landDetail.getData().getUserId() != 0) {
            activity.defenseInfoList = activity.landDetail.getData().getUserDefenseInfo();
            activity.showOwner(activity.landDetail.getData().getAvatar(), activity.landDetail.getData().getUserName(), activity.landDetail.getData().getCampId());
            activity.showBuildingInfo(activity.landDetail.getData().getUserBuildingInfo());
            activity.mRlManorEngineBase.setVisibility(View.VISIBLE);
            activity.mBtManorEngineOccupy.setVisibility(View.GONE);
            // Awards are shown only when the list is non-null and non-empty.
            if (activity.landDetail.getData().getLandAwardInfo() != null && activity.landDetail.getData().getLandAwardInfo().size() != 0) {
                activity.showLandAwards(activity.landDetail.getData().getLandAwardInfo());
            }
        } else {
            activity.mRlManorEngineBase.setVisibility(View.GONE);
            activity.mBtManorEngineOccupy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        // Hiding the progress layout happens only here, not in onSuccess or onError.
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}

/*
 * Loads a land's detail into ManorActivity from a server reply. A success reply is parsed into
 * landDetail. If it names an owner, the owner, buildings and engine area are shown; otherwise the
 * engine area is hidden and the occupy button is shown. A reply without the success code changes
 * nothing except the progress layout, and a network error also shows a toast.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.game.GameAllLandDetail;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.zhy.http.okhttp.callback.StringCallback;
import com.squareup.okhttp.Request;

final class ManorDetailCallback extends StringCallback {
    
    private ManorActivity activity;

    ManorDetailCallback(ManorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.mProgressLayout.setVisibility(View.GONE);

        if (response.contains(AppConstants.SUCCESS_CODE)) {
            activity.landDetail = activity.gson.fromJson(response, GameAllLandDetail.class);
            // A userId of 0 is treated the same as a missing body, as a land with no owner.
            // defenseInfoList is replaced only when there is an owner.
            if (activity.landDetail != null && activity.landDetail.getData() != null && activity.landDetail.getData().getUserId() != 0) {
                activity.defenseInfoList = activity.landDetail.getData().getUserDefenseInfo();
                activity.showOwner(activity.landDetail.getData().getAvatar(), activity.landDetail.getData().getUserName(), activity.landDetail.getData().getCampId());
                activity.showBuildingInfo(activity.landDetail.getData().getUserBuildingInfo());
                activity.mRlManorEngineBase.setVisibility(View.VISIBLE);
            } else {
                activity.mRlManorEngineBase.setVisibility(View.GONE);
                activity.mBtManorEngineOccupy.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.mProgressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.network_connect_fail), Toast.LENGTH_SHORT).show();
    }
}

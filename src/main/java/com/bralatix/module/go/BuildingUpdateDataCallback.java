/*
 * Handles a building reply for BuildingUpdateActivity. On success it charges the price, replaces
 * buildingInfo with the returned building, recomputes canUpdate and redraws the screen. A
 * non-success reply and a network error both show the connection-failure toast.
 */
package com.bralatix.module.go;

import android.view.View;
import com.bralatix.JavaBean.game.GameLandBuildingData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.zhy.http.okhttp.callback.StringCallback;

final class BuildingUpdateDataCallback extends StringCallback {
  private BuildingUpdateActivity activity;

  BuildingUpdateDataCallback(BuildingUpdateActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    String body = (String)response;
    activity.mProgressLayout.setVisibility(View.GONE);
    if (body.contains(AppConstants.SUCCESS_CODE)) {
      // The charge uses the price of the buildingInfo held before the reply, so it must run before
      // buildingInfo is replaced two lines below.
      MaterialSync.addMaterialQuantity(activity.userData, MyApplicationLike.getInstance().syncMaterialDataHashMap, activity.material, 0 - activity.buildingInfo.getPrice());
      GameLandBuildingData buildingData = activity.gson.fromJson(body, GameLandBuildingData.class);
      activity.buildingInfo = buildingData.getData();
      // canUpdate becomes false once the building level reaches the cap that roleLevels gives for
      // the user's level. For example, a cap of 3 with level 3 gives false and level 2 gives true.
      // Null data gives true.
      if (buildingData.getData() != null && activity.roleLevels.get(activity.userData.getLevelNumber()).getBuildingLevel() <= buildingData.getData().getBuildingLevel()) {
        activity.canUpdate = false;
      } else {
        activity.canUpdate = true;
      }
      activity.refreshViews();
    } else {
      ToastUtil.showToast(activity, R.string.network_connect_fail);
    }
  }

  @Override
  public void onError(com.squareup.okhttp.Request request, Exception e) {
    ToastUtil.showToast(activity, R.string.network_connect_fail);
    activity.mProgressLayout.setVisibility(View.GONE);
  }
}

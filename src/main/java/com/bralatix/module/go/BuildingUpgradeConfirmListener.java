/*
 * Runs when the upgrade dialog is confirmed. The upgrade starts only if the activity's total
 * material covers the building's price, for example 120 against 100; otherwise a no-resource toast
 * appears. The dialog is dismissed either way.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.UpgradeLandBuildingDialog;

final class BuildingUpgradeConfirmListener implements UpgradeLandBuildingDialog.OnConfirmListener {
  private BuildingUpdateActivity activity;

  BuildingUpgradeConfirmListener(BuildingUpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    if (MaterialUtil.getTotalQuantity(activity.material) >= activity.buildingInfo.getPrice()) {
      activity.upgradeBuilding(activity.buildingInfo);
    } else {
      ToastUtil.showToast(activity, R.string.game_has_no_resource);
    }
    activity.upgradeDialog.dismiss();
  }
}

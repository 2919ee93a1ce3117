/*
 * Handles the server reply to a request sent from BuildingChooseActivity. A body containing the
 * success code charges the chosen price against the activity's material and closes the screen with
 * RESULT_OK. Any other body is parsed as an ErrorNodeMessage and its message is toasted. Replies
 * and network errors both hide the progress overlay first.
 */
package com.bralatix.module.go;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TokenEncoder;
import com.zhy.http.okhttp.callback.StringCallback;

final class AddLandBuildingCallback extends StringCallback {
  private BuildingChooseActivity activity;

  AddLandBuildingCallback(BuildingChooseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    String body = (String)response;
    activity.mProgressLayout.setVisibility(View.GONE);
    // Success is detected by a substring match on the raw body, without parsing it.
    if (body.contains(AppConstants.SUCCESS_CODE)) {
      Intent intent = new Intent();
      intent.putExtra("addLandBuilding", body);
      // The price text goes through TokenEncoder.toInt and is negated, so if toInt yields 50, -50
      // is passed to addMaterialQuantity.
      MaterialSync.addMaterialQuantity(activity.userData, MyApplicationLike.getInstance().syncMaterialDataHashMap, activity.material, 0 - TokenEncoder.toInt(activity.priceText));
      // The caller reads the body from the "addLandBuilding" extra.
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    } else {
      ErrorNodeMessage message = activity.gson.fromJson(body, ErrorNodeMessage.class);
      ToastUtil.showToast(activity, message.message);
    }
  }

  @Override
  public void onError(com.squareup.okhttp.Request request, Exception e) {
    activity.mProgressLayout.setVisibility(View.GONE);
    ToastUtil.showToast(activity, R.string.network_connect_fail);
  }
}

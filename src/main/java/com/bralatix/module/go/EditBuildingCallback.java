/*
 * Handles the server reply to a request from BuildingChooseActivity. It works like
 * AddLandBuildingCallback, but returns the body under the "editBuilding" extra.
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

final class EditBuildingCallback extends StringCallback {
  private BuildingChooseActivity activity;

  EditBuildingCallback(BuildingChooseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    String body = (String)response;
    activity.mProgressLayout.setVisibility(View.GONE);
    // A body containing the success code counts as success. The activity's material then receives
    // the negated value that TokenEncoder.toInt gives for priceText.
    if (body.contains(AppConstants.SUCCESS_CODE)) {
      Intent intent = new Intent();
      intent.putExtra("editBuilding", body);
      MaterialSync.addMaterialQuantity(activity.userData, MyApplicationLike.getInstance().syncMaterialDataHashMap, activity.material, 0 - TokenEncoder.toInt(activity.priceText));
      // The result is set before finish so the caller receives RESULT_OK with the body.
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    } else {
      // Any other body is read as an ErrorNodeMessage and its message field is toasted.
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

/*
 * Callback for the authentication request. On success it shows a success toast, then parses the
 * response into GameGetUserCarBase and stores it in the activity's userCarBase field. It then
 * calls showCarInfo, after that field has been set.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameGetUserCarBase;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class HardBaseAuthCallback extends RequestCallback {
  private GameHardBaseActivity activity;

  HardBaseAuthCallback(GameHardBaseActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    ToastUtil.showToast(this.activity, R.string.authenticate_success);
    this.activity.userCarBase = this.activity.app.mGson.fromJson(responseJsonStr,
        GameGetUserCarBase.class);
    this.activity.showCarInfo();
  }

  @Override
  public final void onFinish() {}

  @Override
  public final void onError(Request error) {}
}

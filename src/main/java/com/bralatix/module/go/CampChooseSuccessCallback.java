/*
 * Callback for the camp choice request. On success it parses the response, shows the success
 * toast, opens GameMapActivity and closes the camp screen. The progress layout hides on either
 * outcome.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameChooseCampInfoBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class CampChooseSuccessCallback extends RequestCallback {
  private GameCampChooseActivity activity;

  CampChooseSuccessCallback(GameCampChooseActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    this.activity.application.mGson.fromJson(responseJsonStr, GameChooseCampInfoBean.class);
    ToastUtil.showToast(this.activity, this.activity.getString(R.string.camp_choose_succes));

    // overridePendingTransition comes right after startActivity so that the slide-in animation
    // applies to that launch, and finish then removes the camp screen from the back stack.
    this.activity.startActivity(new Intent(this.activity, GameMapActivity.class));
    this.activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_null);
    this.activity.finish();
  }

  @Override
  public final void onFinish() {
    // Applied whether the request succeeded or failed.
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request error) {}
}

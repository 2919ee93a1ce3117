/*
 * Callback for a repair request. On success it passes the repair material of the base at index to
 * MaterialUtil.addMaterialQuantity for material id 35, then reloads the base list. The progress
 * layout hides once the request finishes.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameUserBaseBean;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.http.RequestCallback;

final class HardBaseRepairCallback extends RequestCallback {
  private GameHardBaseActivity activity;

  private int index;

  HardBaseRepairCallback(GameHardBaseActivity activity, Context context, int index) {
    super(context);
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    // Reads the repaired base's entry, by the index chosen at construction.
    MaterialUtil.addMaterialQuantity(new int[] { 35 }, this.activity.userBase.getData().get(this.index)
        .getRepairMaterial());
    // The reload comes after the material call, which reads the entry from userBase before the
    // refresh is requested.
    this.activity.loadUserBaseList();
  }

  @Override
  public final void onFinish() {
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request error) {}
}

/*
 * Callback for a material request on the base at index. On success it reloads the user base list
 * and sends MaterialUtil one entry with a material id picked from index and a negated amount. The
 * progress layout hides once the request finishes.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameMaterialSyncData;
import com.bralatix.JavaBean.game.GameUserBaseBean;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.http.RequestCallback;

import java.util.ArrayList;

final class HardBaseMaterialCallback extends RequestCallback {
  private GameHardBaseActivity activity;

  private int index;

  HardBaseMaterialCallback(GameHardBaseActivity activity, Context context, int index) {
    super(context);
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    int i;
    this.activity.loadUserBaseList();
    ArrayList<GameMaterialSyncData> list = new ArrayList<>();
    // Maps the base index to a material id: 0 gives 63, 1 gives 65, 2 gives 64, and any other
    // index gives 0.
    switch (this.index) {
    case 0:
      i = 63;
      break;
    case 1:
      i = 65;
      break;
    case 2:
      i = 64;
      break;
    default:
      i = 0;
      break;
    }
    // The amount is the production material of the entry at index, negated; for example, 20
    // becomes -20.
    list.add(new GameMaterialSyncData(i, 0 - this.activity.userBase.getData()
        .get(this.index).getProductionMaterial()));
    MaterialUtil.syncMaterialQuantities(list);
  }

  @Override
  public final void onFinish() {
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request error) {}
}

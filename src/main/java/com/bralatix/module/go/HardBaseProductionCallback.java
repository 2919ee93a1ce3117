/*
 * Callback for production collection. It parses the response into the activity's production field
 * and turns each production item into a sync entry of material id and quantity. It passes those
 * entries to MaterialUtil in one batch, shows the items in a GameHardBaseProductDialog, and then
 * reloads the base list.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameBaseProduction;
import com.bralatix.JavaBean.game.GameMaterialSyncData;
import com.bralatix.JavaBean.game.ProductionInfoBean;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.view.GameHardBaseProductDialog;
import com.bralatix.util.http.RequestCallback;

import java.util.ArrayList;

final class HardBaseProductionCallback extends RequestCallback {
  private GameHardBaseActivity activity;

  HardBaseProductionCallback(GameHardBaseActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String responseJsonStr) {
    int i;
    ArrayList<GameMaterialSyncData> syncMaterials = new ArrayList<>();
    this.activity.production = this.activity.app.mGson.fromJson
        (responseJsonStr, GameBaseProduction.class);
    // Builds one entry for each production item; for example, items (id 5, quantity 3) and (id 7,
    // quantity 1) give two entries.
    for (i = 0; i < this.activity.production.getData().getProductionInfo().size(); i++) {
      ProductionInfoBean productionInfoBean = this.activity.production.getData()
          .getProductionInfo().get(i);
      syncMaterials.add(new GameMaterialSyncData(productionInfoBean.getMaterialId(), productionInfoBean
          .getQuantity()));
    }
    MaterialUtil.syncMaterialQuantities(syncMaterials);
    // The dialog uses the context inherited from RequestCallback, the one given to the
    // constructor, and receives the same item list that was synced.
    new GameHardBaseProductDialog(context, this.activity.production.getData().getProductionInfo()).show();
    // The reload comes last, after the sync and the dialog have used the freshly parsed production
    // data.
    this
        .activity.loadUserBaseList();
  }

  @Override
  public final void onFinish() {
    this.activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request error) {}
}

/*
 * Loads building categories for BuildingChooseActivity. On a success reply it parses the body into
 * the activity's buildingData, removes the category matching categoryId, selects the first
 * remaining one and refreshes the adapter. Any other reply is toasted as is.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.game.GameBuildingData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.zhy.http.okhttp.callback.StringCallback;

final class BuildingCategoryCallback extends StringCallback {
  private BuildingChooseActivity activity;

  BuildingCategoryCallback(BuildingChooseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    String body = (String)response;
    // The progress overlay is hidden before the body is inspected.
    activity.mProgressLayout.setVisibility(View.GONE);
    if (body.contains(AppConstants.SUCCESS_CODE)) {
      activity.buildingData = activity.gson.fromJson(body, GameBuildingData.class);
      // drop the category the building already belongs to
      for (int index = 0; index < activity.buildingData.getData().getBuildingCategory().size(); index++) {
        GameBuildingData.DataBean.BuildingCategoryBean category = activity.buildingData.getData().getBuildingCategory().get(index);
        if (category.getBuildingCategoryId() == activity.categoryId) {
          activity.buildingData.getData().getBuildingCategory().remove(index);
          // Breaking at the first match means at most one category is removed and no shifted index
          // is read after the removal. For example, ids [3, 5, 7] with categoryId 5 leave [3, 7].
          break;
        }
      }

      // get(0) needs at least one category left after the removal. With [3, 7], category 3 is
      // selected.
      activity.selectCategory(activity.buildingData.getData().getBuildingCategory().get(0));
      activity.adapter.notifyDataSetChanged();
    } else {
      // The raw response body itself is the toast text.
      Toast.makeText(activity, body, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onError(com.squareup.okhttp.Request request, Exception e) {
    // A failed request hides the progress overlay and reports the error instead of retrying.
    activity.mProgressLayout.setVisibility(View.GONE);
    Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
  }
}

/*
 * Handles a tap on one row of BuildingDirectionAdapter. It tells the activity to select the
 * category captured at creation and records the captured position as the adapter's
 * selectedPosition. It then notifies the activity's adapter so its list redraws with the new
 * selection.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameBuildingData;

final class BuildingDirectionClickListener implements View.OnClickListener {
  private BuildingChooseActivity.BuildingDirectionAdapter adapter;

  private GameBuildingData.DataBean.BuildingCategoryBean categoryBean;

  private int position;

  BuildingDirectionClickListener(BuildingChooseActivity.BuildingDirectionAdapter adapter,
      GameBuildingData.DataBean.BuildingCategoryBean categoryBean, int position) {
    this.adapter = adapter;
    this.categoryBean = categoryBean;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.activity.selectCategory(categoryBean);
    adapter.selectedPosition = position;
    adapter.activity.adapter.notifyDataSetChanged();
  }
}

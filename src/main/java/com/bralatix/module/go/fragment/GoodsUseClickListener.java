/*
 * Handles the use button of the material dialog built by MyGoodsClickListener. It applies the
 * material through the map fragment and refreshes user info only when stock is positive and the
 * material is not already active. It dismisses the dialog in every case.
 */
package com.bralatix.module.go.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.GamerActivity;

final class GoodsUseClickListener implements View.OnClickListener {
  private PersonalFragment fragment;

  private boolean using;

  private int count;

  private GameMaterialData material;

  private int materialId;

  private AlertDialog dialog;

  private GamerActivity activity;

  GoodsUseClickListener(PersonalFragment _fragment, int _count, boolean _using, GamerActivity _activity, GameMaterialData _material, int _materialId, AlertDialog _dialog) {
    super();
    fragment = _fragment;
    count = _count;
    using = _using;
    activity = _activity;
    material = _material;
    materialId = _materialId;
    dialog = _dialog;
  }

  @Override public final void onClick(View view) {
    // count and using were captured when the dialog opened, so they are not rechecked at click
    // time.
    if (count > 0 && !using) {
      activity.mapFragment.useMaterial(material, materialId);
      fragment.updateUserInfo();
    }
    dialog.dismiss();
  }
}

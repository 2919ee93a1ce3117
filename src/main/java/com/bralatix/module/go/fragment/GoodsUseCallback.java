/*
 * Confirm handler for the UseMaterialDialog of material 18. It reads the count from the dialog,
 * starts a boss battle on the GamerActivity's map fragment, switches the pager to page 0 and
 * dismisses the dialog; dismissal needs no action.
 */
package com.bralatix.module.go.fragment;

import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.GamerActivity;
import com.bralatix.module.go.view.UseMaterialDialog;

final class GoodsUseCallback implements BaseBattleDialog.Callback2 {
  private MyGoodsClickListener parent;

  private UseMaterialDialog dialog;

  GoodsUseCallback(MyGoodsClickListener _parent, UseMaterialDialog _dialog) {
    super();
    parent = _parent;
    dialog = _dialog;
  }

  @Override public final void onConfirm() {
    GamerActivity activity = (GamerActivity) parent.adapter.fragment.getActivity();
    activity.mapFragment.startBossBattle(dialog.parseCount());
    activity.vpGameInformation.setCurrentItem(0);
    dialog.dismiss();
  }

  @Override public final void onDismiss() {

  }
}

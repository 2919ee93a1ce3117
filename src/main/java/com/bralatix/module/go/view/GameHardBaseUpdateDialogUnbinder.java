/*
 * Connects the upgrade dialog's holder to fourteen views: a close icon, AutoLinearLayout star rows
 * for the old and new level, old and new text pairs for product, defense and attack, four need
 * icons and a confirm button. The constructor fills every field from source through the Finder,
 * and unbind nulls the same fourteen and then the holder. A field left out of unbind would keep
 * its view referenced after unbinding.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * T is bounded by the dialog's ViewHolder, so the constructor can assign its fields directly.
 */
public final class GameHardBaseUpdateDialogUnbinder<T extends GameHardBaseUpdateDialog.ViewHolder> implements Unbinder {
  private T holder;

  public GameHardBaseUpdateDialogUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mIvGameClose = finder.findRequiredViewAsType(source, R.id.iv_game_close, "field 'mIvGameClose'", ImageView.class);
    // The star rows are bound as AutoLinearLayout containers from the autolayout library, not as
    // single views.
    holder.mLlDialogHardBaseUpdateLevelStarOld = finder.findRequiredViewAsType(source, R.id.ll_dialog_hard_base_update_level_star_old, "field 'mLlDialogHardBaseUpdateLevelStarOld'", AutoLinearLayout.class);
    holder.mLlDialogHardBaseUpdateLevelStarNew = finder.findRequiredViewAsType(source, R.id.ll_dialog_hard_base_update_level_star_new, "field 'mLlDialogHardBaseUpdateLevelStarNew'", AutoLinearLayout.class);
    // Each stat has an old and a new TextView, bound in pairs: product, then defense, then attack.
    holder.mTvDialogHardBaseUpdateProductOld = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_update_product_old, "field 'mTvDialogHardBaseUpdateProductOld'", TextView.class);
    holder.mTvDialogHardBaseUpdateProductNew = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_update_product_new, "field 'mTvDialogHardBaseUpdateProductNew'", TextView.class);
    holder.mTvDialogHardBaseUpdateDefenseOld = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_update_defense_old, "field 'mTvDialogHardBaseUpdateDefenseOld'", TextView.class);
    holder.mTvDialogHardBaseUpdateDefenseNew = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_update_defense_new, "field 'mTvDialogHardBaseUpdateDefenseNew'", TextView.class);
    holder.mTvDialogHardBaseUpdateAttackOld = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_update_attack_old, "field 'mTvDialogHardBaseUpdateAttackOld'", TextView.class);
    holder.mTvDialogHardBaseUpdateAttackNew = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_update_attack_new, "field 'mTvDialogHardBaseUpdateAttackNew'", TextView.class);
    // The four need icons are numbered 1 to 4 in both the ids and the field names.
    holder.mIvDialogHardBaseUpdateNeed1 = finder.findRequiredViewAsType(source, R.id.iv_dialog_hard_base_update_need_1, "field 'mIvDialogHardBaseUpdateNeed1'", ImageView.class);
    holder.mIvDialogHardBaseUpdateNeed2 = finder.findRequiredViewAsType(source, R.id.iv_dialog_hard_base_update_need_2, "field 'mIvDialogHardBaseUpdateNeed2'", ImageView.class);
    holder.mIvDialogHardBaseUpdateNeed3 = finder.findRequiredViewAsType(source, R.id.iv_dialog_hard_base_update_need_3, "field 'mIvDialogHardBaseUpdateNeed3'", ImageView.class);
    holder.mIvDialogHardBaseUpdateNeed4 = finder.findRequiredViewAsType(source, R.id.iv_dialog_hard_base_update_need_4, "field 'mIvDialogHardBaseUpdateNeed4'", ImageView.class);
    holder.mBtDialogHardBaseUpdateConfirm = finder.findRequiredViewAsType(source, R.id.bt_dialog_hard_base_update_confirm, "field 'mBtDialogHardBaseUpdateConfirm'", Button.class);
  }

  @Override
  public final void unbind() {
    // Copies the field into a local so the null check and the clears below act on the same
    // reference.
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Fields are cleared in the same order the constructor bound them.
    holder.mIvGameClose = null;
    holder.mLlDialogHardBaseUpdateLevelStarOld = null;
    holder.mLlDialogHardBaseUpdateLevelStarNew = null;
    holder.mTvDialogHardBaseUpdateProductOld = null;
    holder.mTvDialogHardBaseUpdateProductNew = null;
    holder.mTvDialogHardBaseUpdateDefenseOld = null;
    holder.mTvDialogHardBaseUpdateDefenseNew = null;
    holder.mTvDialogHardBaseUpdateAttackOld = null;
    holder.mTvDialogHardBaseUpdateAttackNew = null;
    holder.mIvDialogHardBaseUpdateNeed1 = null;
    holder.mIvDialogHardBaseUpdateNeed2 = null;
    holder.mIvDialogHardBaseUpdateNeed3 = null;
    holder.mIvDialogHardBaseUpdateNeed4 = null;
    holder.mBtDialogHardBaseUpdateConfirm = null;

    // Nulling the holder last makes a second unbind throw above instead of clearing again.
    this.holder = null;
  }
}

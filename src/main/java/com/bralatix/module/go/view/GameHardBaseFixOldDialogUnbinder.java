/*
 * Connects the older fix dialog's holder to eight views found by id in source: the close and type
 * icons, minus and add icons around a count input, old and new text labels, and a confirm button.
 * unbind reverses the constructor by nulling the same eight fields and then the holder, and any
 * later call throws.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class GameHardBaseFixOldDialogUnbinder<T extends GameHardBaseFixOldDialog.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private T holder;

  public GameHardBaseFixOldDialogUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    holder.mIvGameClose = finder.findRequiredViewAsType(source, R.id.iv_game_close, "field 'mIvGameClose'", ImageView.class);
    holder.mIvDialogHardBaseFixType = finder.findRequiredViewAsType(source, R.id.iv_dialog_hard_base_fix_type, "field 'mIvDialogHardBaseFixType'", ImageView.class);
    holder.mIvDialogHardBaseFixMinus = finder.findRequiredViewAsType(source, R.id.iv_dialog_hard_base_fix_minus, "field 'mIvDialogHardBaseFixMinus'", ImageView.class);
    // The count field is the only EditText here; the others are image views, text views and a
    // button.
    holder.mEtDialogHardBaseFixCount = finder.findRequiredViewAsType(source, R.id.et_dialog_hard_base_fix_count, "field 'mEtDialogHardBaseFixCount'", EditText.class);
    holder.mIvDialogHardBaseFixAdd = finder.findRequiredViewAsType(source, R.id.iv_dialog_hard_base_fix_add, "field 'mIvDialogHardBaseFixAdd'", ImageView.class);
    holder.mTvDialogHardBaseFixOld = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_fix_old, "field 'mTvDialogHardBaseFixOld'", TextView.class);
    holder.mTvDialogHardBaseFixNew = finder.findRequiredViewAsType(source, R.id.tv_dialog_hard_base_fix_new, "field 'mTvDialogHardBaseFixNew'", TextView.class);
    holder.mBtDialogHardBaseFixConfirm = finder.findRequiredViewAsType(source, R.id.bt_dialog_hard_base_fix_confirm, "field 'mBtDialogHardBaseFixConfirm'", Button.class);
  }

  @Override
  public final void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mIvGameClose = null;
    holder.mIvDialogHardBaseFixType = null;
    holder.mIvDialogHardBaseFixMinus = null;
    holder.mEtDialogHardBaseFixCount = null;
    holder.mIvDialogHardBaseFixAdd = null;
    holder.mTvDialogHardBaseFixOld = null;
    holder.mTvDialogHardBaseFixNew = null;
    holder.mBtDialogHardBaseFixConfirm = null;

    // Clearing the holder last lets the null check above reject later calls.
    this.holder = null;
  }
}

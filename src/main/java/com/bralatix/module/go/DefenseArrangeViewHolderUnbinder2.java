/*
 * Binds the five views of a defense-arrange list item into a ViewHolder's fields through
 * ButterKnife's Finder, and clears them again on unbind.
 */
package com.bralatix.module.go;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class DefenseArrangeViewHolderUnbinder2<T extends AttackArrangeActivity.ViewHolder> implements Unbinder {
  private T target;

  /**
   * Each lookup is required: Finder throws if the id is missing from source or the view is not the
   * given class, and the quoted field name appears in that error.
   */
  public DefenseArrangeViewHolderUnbinder2(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvItemDefenseArrangeSoldierType = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_soldier_type, "field 'mIvItemDefenseArrangeSoldierType'", ImageView.class);
    target.mIvItemDefenseArrangeLock = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_lock, "field 'mIvItemDefenseArrangeLock'", ImageView.class);
    target.mIvItemDefenseArrangeAdd = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_add, "field 'mIvItemDefenseArrangeAdd'", ImageView.class);
    target.mIvItemDefenseArrangeHide = finder.findRequiredViewAsType(source, R.id.iv_item_defense_arrange_hide, "field 'mIvItemDefenseArrangeHide'", ImageView.class);
    target.mRlItemDefenseArrange = finder.findRequiredViewAsType(source, R.id.rl_item_defense_arrange, "field 'mRlItemDefenseArrange'", AutoRelativeLayout.class);
  }

  @Override
  public final void unbind() {
    // Reading target into a local and nulling this.target last means a second unbind call throws
    // IllegalStateException rather than clearing fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvItemDefenseArrangeSoldierType = null;
    target.mIvItemDefenseArrangeLock = null;
    target.mIvItemDefenseArrangeAdd = null;
    target.mIvItemDefenseArrangeHide = null;
    target.mRlItemDefenseArrange = null;

    this.target = null;
  }
}

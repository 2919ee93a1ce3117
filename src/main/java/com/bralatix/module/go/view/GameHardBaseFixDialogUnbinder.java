/*
 * Connects the fix dialog's view holder to its layout views and later releases them. The
 * constructor finds the close icon, count text and button by id in source through the Butter Knife
 * Finder and stores them on the holder. unbind nulls each field and drops the holder, so it can
 * run only once.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class GameHardBaseFixDialogUnbinder<T extends GameHardBaseFixDialog.ViewHolder> implements Unbinder {
  private T holder;

  public GameHardBaseFixDialogUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mIvGameClose = finder.findRequiredViewAsType(source, R.id.iv_game_close, "field 'mIvGameClose'", ImageView.class);
    holder.mTvGameBaseFixModuleCount = finder.findRequiredViewAsType(source, R.id.tv_game_base_fix_module_count, "field 'mTvGameBaseFixModuleCount'", TextView.class);
    holder.mBtGameBaseProductElement = finder.findRequiredViewAsType(source, R.id.bt_game_base_product_element, "field 'mBtGameBaseProductElement'", Button.class);
  }

  @Override
  public final void unbind() {
    T holder = this.holder;
    // A second unbind finds the holder already dropped and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mIvGameClose = null;
    holder.mTvGameBaseFixModuleCount = null;
    holder.mBtGameBaseProductElement = null;

    this.holder = null;
  }
}

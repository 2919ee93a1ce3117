/*
 * Connects the product dialog holder to a close icon, a head view, a RecyclerView, a commit button
 * and a name label found in source. unbind clears all five fields and the holder, and a second
 * call throws.
 */
package com.bralatix.module.go.view;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class GameHardBaseProductDialogUnbinder<T extends GameHardBaseProductDialog.ViewHolder> implements Unbinder {
  private T holder;

  public GameHardBaseProductDialogUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mIvGameClose = finder.findRequiredViewAsType(source, R.id.iv_game_close, "field 'mIvGameClose'", ImageView.class);
    // Uses findRequiredView, which returns a plain View with no class check, unlike the other
    // lookups that cast to a named class.
    holder.mIvGameCampeEmpireHead = finder.findRequiredView(source, R.id.iv_game_campe_empire_head, "field 'mIvGameCampeEmpireHead'");
    holder.mRvGameProduct = finder.findRequiredViewAsType(source, R.id.rv_game_product, "field 'mRvGameProduct'", RecyclerView.class);
    holder.mBtGameCommit = finder.findRequiredViewAsType(source, R.id.bt_game_commit, "field 'mBtGameCommit'", Button.class);
    holder.mTvGameProductName = finder.findRequiredViewAsType(source, R.id.tv_game_product_name, "field 'mTvGameProductName'", TextView.class);
  }

  @Override
  public final void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mIvGameClose = null;
    holder.mIvGameCampeEmpireHead = null;
    holder.mRvGameProduct = null;
    holder.mBtGameCommit = null;
    holder.mTvGameProductName = null;

    // Dropping the holder marks the bindings as cleared for the check at the top.
    this.holder = null;
  }
}

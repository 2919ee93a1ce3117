/*
 * Connects the base production dialog holder to eight views from source: the title, close icon,
 * head view, the first element's icon, count and name, a ScrollView and the action button.
 * HardBaseProductClickListener later changes the element icon, both labels and the button text
 * through these fields. unbind nulls all eight and the holder, and throws if it is called again.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class HardBaseProductDialogUnbinder<T extends HardBaseProductDialog.ViewHolder> implements Unbinder {
  private T holder;

  public HardBaseProductDialogUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.mTvGameBaseProductTitle = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_title, "field 'mTvGameBaseProductTitle'", TextView.class);
    holder.mIvGameClose = finder.findRequiredViewAsType(source, R.id.iv_game_close, "field 'mIvGameClose'", ImageView.class);
    // Looked up with findRequiredView, so it is bound as a plain View with no class check.
    holder.mIvGameCampeEmpireHead = finder.findRequiredView(source, R.id.iv_game_campe_empire_head, "field 'mIvGameCampeEmpireHead'");
    // The element icon, count and name fields all end in 1, matching the ids that end in _1.
    holder.mIvGameBaseProductElement1 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_element_1, "field 'mIvGameBaseProductElement1'", ImageView.class);
    holder.mTvGameBaseProductElementNum1 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_num_1, "field 'mTvGameBaseProductElementNum1'", TextView.class);
    holder.mTvGameBaseProductElementName1 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_name_1, "field 'mTvGameBaseProductElementName1'", TextView.class);
    holder.mSvGameBaseProduct = finder.findRequiredViewAsType(source, R.id.sv_game_base_product, "field 'mSvGameBaseProduct'", ScrollView.class);
    holder.mBtGameBaseProductElement = finder.findRequiredViewAsType(source, R.id.bt_game_base_product_element, "field 'mBtGameBaseProductElement'", Button.class);
  }

  @Override
  public final void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mTvGameBaseProductTitle = null;
    holder.mIvGameClose = null;
    holder.mIvGameCampeEmpireHead = null;
    holder.mIvGameBaseProductElement1 = null;
    holder.mTvGameBaseProductElementNum1 = null;
    holder.mTvGameBaseProductElementName1 = null;
    holder.mSvGameBaseProduct = null;
    holder.mBtGameBaseProductElement = null;

    // With the holder gone, the check at the top rejects any later unbind.
    this.holder = null;
  }
}

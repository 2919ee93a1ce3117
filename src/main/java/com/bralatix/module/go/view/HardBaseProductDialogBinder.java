/*
 * Binds the views of a product layout to the fields of a view holder. The constructor looks up
 * each view by resource id through the Finder and assigns it, and unbind clears those same fields.
 * The layout has a close icon and a title, five rows that each hold an icon, a count text, a name
 * text, a container and two line images, and one scroll view, button and down-arrow icon. Every
 * lookup is required, so the constructor may run only after the layout exists. unbind works once
 * per binder.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type bound lets this binder fill HardBaseProductOldDialog$ViewHolder or any subclass of it.
 * It writes the holder's fields directly, so those fields must be reachable from this package.
 */
public final class HardBaseProductDialogBinder<T extends HardBaseProductOldDialog$ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind call is
   * detected.
   */
  private T target;

  /**
   * source is the object the Finder searches for the ids. The constructor assigns every field
   * before returning, so the holder is complete once the constructor has run.
   */
  public HardBaseProductDialogBinder( T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.mIvGameClose = finder.findRequiredViewAsType(source, R.id.iv_game_close, "field 'mIvGameClose'", ImageView.class);
    // Rows 1 to 5 share one pattern: an icon, a number text and a name text, with ids ending _1 to
    // _5 and fields ending 1 to 5.
    target.mIvGameBaseProductElement1 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_element_1, "field 'mIvGameBaseProductElement1'", ImageView.class);
    target.mTvGameBaseProductElementNum1 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_num_1, "field 'mTvGameBaseProductElementNum1'", TextView.class);
    target.mTvGameBaseProductElementName1 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_name_1, "field 'mTvGameBaseProductElementName1'", TextView.class);
    target.mIvGameBaseProductElement2 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_element_2, "field 'mIvGameBaseProductElement2'", ImageView.class);
    target.mTvGameBaseProductElementNum2 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_num_2, "field 'mTvGameBaseProductElementNum2'", TextView.class);
    target.mTvGameBaseProductElementName2 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_name_2, "field 'mTvGameBaseProductElementName2'", TextView.class);
    target.mIvGameBaseProductElement3 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_element_3, "field 'mIvGameBaseProductElement3'", ImageView.class);
    target.mTvGameBaseProductElementNum3 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_num_3, "field 'mTvGameBaseProductElementNum3'", TextView.class);
    target.mTvGameBaseProductElementName3 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_name_3, "field 'mTvGameBaseProductElementName3'", TextView.class);
    target.mIvGameBaseProductElement4 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_element_4, "field 'mIvGameBaseProductElement4'", ImageView.class);
    target.mTvGameBaseProductElementNum4 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_num_4, "field 'mTvGameBaseProductElementNum4'", TextView.class);
    target.mTvGameBaseProductElementName4 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_name_4, "field 'mTvGameBaseProductElementName4'", TextView.class);
    target.mIvGameBaseProductElement5 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_element_5, "field 'mIvGameBaseProductElement5'", ImageView.class);
    target.mTvGameBaseProductElementNum5 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_num_5, "field 'mTvGameBaseProductElementNum5'", TextView.class);
    target.mTvGameBaseProductElementName5 = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_element_name_5, "field 'mTvGameBaseProductElementName5'", TextView.class);
    // The scroll view, the button and the down arrow are single views, not one per row.
    target.mSvGameBaseProduct = finder.findRequiredViewAsType(source, R.id.sv_game_base_product, "field 'mSvGameBaseProduct'", ScrollView.class);
    target.mBtGameBaseProductElement = finder.findRequiredViewAsType(source, R.id.bt_game_base_product_element, "field 'mBtGameBaseProductElement'", Button.class);
    target.mIvGameBaseProductArrowDown = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_arrow_down, "field 'mIvGameBaseProductArrowDown'", ImageView.class);
    // These are the containers of the five rows. They are typed AutoRelativeLayout, so the layout
    // must declare that class for these ids or the lookup throws.
    target.mRlGameBaseProductElement1 = finder.findRequiredViewAsType(source, R.id.rl_game_base_product_element_1, "field 'mRlGameBaseProductElement1'", AutoRelativeLayout.class);
    target.mRlGameBaseProductElement2 = finder.findRequiredViewAsType(source, R.id.rl_game_base_product_element_2, "field 'mRlGameBaseProductElement2'", AutoRelativeLayout.class);
    target.mRlGameBaseProductElement3 = finder.findRequiredViewAsType(source, R.id.rl_game_base_product_element_3, "field 'mRlGameBaseProductElement3'", AutoRelativeLayout.class);
    target.mRlGameBaseProductElement4 = finder.findRequiredViewAsType(source, R.id.rl_game_base_product_element_4, "field 'mRlGameBaseProductElement4'", AutoRelativeLayout.class);
    target.mRlGameBaseProductElement5 = finder.findRequiredViewAsType(source, R.id.rl_game_base_product_element_5, "field 'mRlGameBaseProductElement5'", AutoRelativeLayout.class);
    // Each row N has two line images. Their ids are iv_game_base_product_line_N_1 and _N_2, and
    // they map to the fields mIvGameBaseProductLineN1 and mIvGameBaseProductLineN2.
    target.mIvGameBaseProductLine11 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_1_1, "field 'mIvGameBaseProductLine11'", ImageView.class);
    target.mIvGameBaseProductLine12 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_1_2, "field 'mIvGameBaseProductLine12'", ImageView.class);
    target.mIvGameBaseProductLine21 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_2_1, "field 'mIvGameBaseProductLine21'", ImageView.class);
    target.mIvGameBaseProductLine22 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_2_2, "field 'mIvGameBaseProductLine22'", ImageView.class);
    target.mIvGameBaseProductLine31 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_3_1, "field 'mIvGameBaseProductLine31'", ImageView.class);
    target.mIvGameBaseProductLine32 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_3_2, "field 'mIvGameBaseProductLine32'", ImageView.class);
    target.mIvGameBaseProductLine41 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_4_1, "field 'mIvGameBaseProductLine41'", ImageView.class);
    target.mIvGameBaseProductLine42 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_4_2, "field 'mIvGameBaseProductLine42'", ImageView.class);
    target.mIvGameBaseProductLine51 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_5_1, "field 'mIvGameBaseProductLine51'", ImageView.class);
    target.mIvGameBaseProductLine52 = finder.findRequiredViewAsType(source, R.id.iv_game_base_product_line_5_2, "field 'mIvGameBaseProductLine52'", ImageView.class);
    // The title is bound last. Its order among the lookups does not matter, since each lookup
    // stands on its own.
    target.mTvGameBaseProductTitle = finder.findRequiredViewAsType(source, R.id.tv_game_base_product_title, "field 'mTvGameBaseProductTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, so each binder must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields the constructor set, in the same order. Any field added to the
    // constructor must be nulled here too, or its view stays referenced.
    target.mIvGameClose = null;
    target.mIvGameBaseProductElement1 = null;
    target.mTvGameBaseProductElementNum1 = null;
    target.mTvGameBaseProductElementName1 = null;
    target.mIvGameBaseProductElement2 = null;
    target.mTvGameBaseProductElementNum2 = null;
    target.mTvGameBaseProductElementName2 = null;
    target.mIvGameBaseProductElement3 = null;
    target.mTvGameBaseProductElementNum3 = null;
    target.mTvGameBaseProductElementName3 = null;
    target.mIvGameBaseProductElement4 = null;
    target.mTvGameBaseProductElementNum4 = null;
    target.mTvGameBaseProductElementName4 = null;
    target.mIvGameBaseProductElement5 = null;
    target.mTvGameBaseProductElementNum5 = null;
    target.mTvGameBaseProductElementName5 = null;
    target.mSvGameBaseProduct = null;
    target.mBtGameBaseProductElement = null;
    target.mIvGameBaseProductArrowDown = null;
    target.mRlGameBaseProductElement1 = null;
    target.mRlGameBaseProductElement2 = null;
    target.mRlGameBaseProductElement3 = null;
    target.mRlGameBaseProductElement4 = null;
    target.mRlGameBaseProductElement5 = null;
    target.mIvGameBaseProductLine11 = null;
    target.mIvGameBaseProductLine12 = null;
    target.mIvGameBaseProductLine21 = null;
    target.mIvGameBaseProductLine22 = null;
    target.mIvGameBaseProductLine31 = null;
    target.mIvGameBaseProductLine32 = null;
    target.mIvGameBaseProductLine41 = null;
    target.mIvGameBaseProductLine42 = null;
    target.mIvGameBaseProductLine51 = null;
    target.mIvGameBaseProductLine52 = null;
    target.mTvGameBaseProductTitle = null;

    // Clearing the target marks this binder as spent for the check above.
    this.target = null;
  }
}

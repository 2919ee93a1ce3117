package com.bralatix.MyCars;

import android.view.View;

/**
 * Rename operation is discarded by the user
 */
final class RenameCancelListener2 implements View.OnClickListener {
  
  private MenuItemClickHandler parent;
  
  /**
   * Construct this listener
   * @param parent the menu click handler
   */
  RenameCancelListener2 (MenuItemClickHandler parent) {
    super ();
    this.parent = parent;
  }

  @Override
  public final void onClick (View view) {
    // Simply dismiss the dialog
	parent.activity.loadingDialog.dismiss ();
  }
}

package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * Confirm to rename the light
 */
final class RenameConfirmListener2 implements View.OnClickListener {
  
  private MenuItemClickHandler parent;
  private int position;
  
  /**
   * Construct this listener
   * @param parent the menu click handler
   * @param position position of the item to be renamed
   */
  RenameConfirmListener2 (MenuItemClickHandler parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public final void onClick (View view) {
    // Reject if user input is empty
    if ("".equals (parent.activity.loadingDialog.nameInput.getText ().toString ().trim ())) {
    	Toast.makeText (parent.activity, R.string.inputDialog_name_null, Toast.LENGTH_SHORT).show ();
    } else {
    	parent.activity.loadingDialog.dismiss ();
      // The text is passed on untrimmed, so leading or trailing spaces are kept in the name.
      String newName = parent.activity.loadingDialog.nameInput.getText ().toString ();
      BrightLightListActivity.renameLight (parent.activity, position, newName);
    }
  }
}

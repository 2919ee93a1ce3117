/*
 * Acts on the swipe-menu buttons of the light list, where index 0, 1 and 2 are rename, edit and
 * delete in the order SwipeMenuCreator adds them. When exchange lights exist, rename and edit are
 * refused with a toast for rows in the official and exchange part of the list. Otherwise rename
 * reuses the activity's loadingDialog and edit opens an editor chosen by device version. Delete
 * always asks through messageDialog, and the row position is handed to the dialog listeners, which
 * act on the activity later.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;

/**
 * Handle listview item menu button click events
 */
final class MenuItemClickHandler implements OnMenuItemClickListener {
  
  /**
   * Package-private so the rename and delete listeners can reach the dialogs and lists through it.
   */
  final BrightLightListActivity activity;
  
  /**
   * Construct this handler
   * @param activity the activity object
   */
  MenuItemClickHandler (BrightLightListActivity activity) {
    super ();
    this.activity = activity;
  }
  
  @Override
  public final void onMenuItemClick(int position, edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu, int index) {
    switch (index) {
    // Rename menu
    case 0:
      // Rows before officialLights + exchangeLights + 3 are blocked: with 5 official and 4
      // exchange lights, positions 0 to 11 show the toast; without exchange lights no row is
      // blocked here.
      if (activity.exchangeLights.size () > 0 && position < activity.officialLights.size () + activity.exchangeLights.size () + 3) {
    	  Toast.makeText (activity, R.string.coin_exchange_no_rename, Toast.LENGTH_SHORT).show ();
      } else {
    	  // Show a dialog for typing new name
    	  activity.loadingDialog.show ();
    	  activity.loadingDialog.getWindow ().setLayout (activity.screenWidth, LayoutParams.WRAP_CONTENT);
    	  activity.loadingDialog.titleView.setText (activity.getString (R.string.bright_light_diy_inputDialog_title));
    	  // The input is cleared each time because the same dialog serves every rename.
    	  activity.loadingDialog.nameInput.setText ("");
    	  activity.loadingDialog.confirmView.setOnClickListener (new RenameConfirmListener2 (this, position));
    	  activity.loadingDialog.cancelView.setOnClickListener (new RenameCancelListener2 (this));
      }
      break;
    // Edit menu
    case 1:
      if (activity.exchangeLights.size () > 0 && position < activity.officialLights.size () + activity.exchangeLights.size () + 3) {
    	  Toast.makeText (activity, R.string.coin_exchange_no_edit, Toast.LENGTH_SHORT).show ();
      } else {
    	  // Start edit activity according to version
    	  if (activity.deviceVersion.equals ("30")) {
    		  // "30" is matched exactly, while "8" and "14" go through AppConstants.isModel; any
    		  // other version opens nothing.
    		  Intent intent = new Intent (activity, BrightLightsForV6Activity.class);
    	      if (activity.exchangeLights.size () == 0) {
    	    	  // The diy index drops the official rows plus two more without exchange lights,
    	    	  // or the exchange rows plus three more with them: 5 official, no exchange,
    	    	  // position 9 gives diyLights index 2.
    	    	  intent.putExtra ("lightId", activity.diyLights.get (position - activity.officialLights.size () - 2).lightId);
    	    	  intent.putExtra ("lightName", activity.diyLights.get (position - activity.officialLights.size () - 2).lightName);
    	      } else {
    	    	  intent.putExtra ("lightId", activity.diyLights.get (position - activity.officialLights.size () - activity.exchangeLights.size () - 3).lightId);
    	    	  intent.putExtra ("lightName", activity.diyLights.get (position - activity.officialLights.size () - activity.exchangeLights.size () - 3).lightName);
    	      }
    	      // Both editors are started with request code 0.
    	      activity.startActivityForResult (intent, 0);
    	  } else if (AppConstants.isModel (activity.deviceVersion, "8") || AppConstants.isModel (activity.deviceVersion, "14")) {
    		  Intent intent = new Intent (activity, BrightLightsForV8Activity.class);
    	      if (activity.exchangeLights.size () == 0) {
    	    	  intent.putExtra ("lightId", activity.diyLights.get (position - activity.officialLights.size () - 2).lightId);
    	    	  intent.putExtra ("lightName", activity.diyLights.get (position - activity.officialLights.size () - 2).lightName);
    	      } else {
    	    	  intent.putExtra ("lightId", activity.diyLights.get (position - activity.officialLights.size () - activity.exchangeLights.size () - 3).lightId);
    	    	  intent.putExtra ("lightName", activity.diyLights.get (position - activity.officialLights.size () - activity.exchangeLights.size () - 3).lightName);
    	      }
    	      activity.startActivityForResult (intent, 0);
    	  }
      }
      break;
    // Delete menu
    case 2:
      // Show a dialog for confirmation
      activity.messageDialog.show ();
      activity.messageDialog.getWindow ().setLayout (activity.screenWidth, LayoutParams.WRAP_CONTENT);
      // Delete has no position check; the position goes straight to ConfirmClickListener.
      activity.messageDialog.confirmView.setOnClickListener (new ConfirmClickListener (this, position));
      activity.messageDialog.cancelView.setOnClickListener (new DismissClickListener (this));
      break;
    }
  }
}

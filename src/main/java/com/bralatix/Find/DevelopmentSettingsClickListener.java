/*
 * Dialog button handler that, whatever button index it receives, opens the system
 * developer-options settings screen through the fragment's host activity.
 */
package com.bralatix.Find;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class DevelopmentSettingsClickListener implements DialogInterface.OnClickListener{
	
	private FindFragment fragment;
	
	DevelopmentSettingsClickListener(FindFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
  }

}

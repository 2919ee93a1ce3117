/*
 * Share taps first go through a phone-state permission check on the goods detail screen rather
 * than sharing directly. The helper decides what follows.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

final class GoodDetailShareClickListener implements View.OnClickListener{
	private CampusGoodDetailActvity activity;
	
	GoodDetailShareClickListener(CampusGoodDetailActvity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {		
		CampusGoodDetailPermissionHelper.checkPhoneStatePermission(this.activity);
	}
}

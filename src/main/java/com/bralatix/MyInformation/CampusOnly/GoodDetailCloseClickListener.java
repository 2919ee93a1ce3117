/*
 * Finishes the goods detail screen when tapped, returning to the screen beneath it on the back
 * stack.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

final class GoodDetailCloseClickListener implements View.OnClickListener {
	private CampusGoodDetailActvity activity;

	GoodDetailCloseClickListener(CampusGoodDetailActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}

/*
 * Opens showQuitReadDialog(0), ignoring clicks that ToastUtil.isRapidClickOne reports as rapid
 * repeats.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.ToastUtil;

final class RetryCheckClickListener implements View.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;

	RetryCheckClickListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!ToastUtil.isRapidClickOne()) {
			activity.showQuitReadDialog(0);
		}
	}
}

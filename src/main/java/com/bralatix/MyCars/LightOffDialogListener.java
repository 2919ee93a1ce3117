/*
 * Dialog button handler that shows the set_light_off string as a toast through ToastUtil, then
 * dismisses the dialog; it changes no activity state.
 */
package com.bralatix.MyCars;

import android.content.DialogInterface;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

/**
 * 点击确认后弹出信息
 */
final class LightOffDialogListener implements
		DialogInterface.OnClickListener {
	private CheckVActivity activity;

	LightOffDialogListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ToastUtil.showToast(activity, activity.getString((R.string.set_light_off)));
		dialog.dismiss();
	}
}

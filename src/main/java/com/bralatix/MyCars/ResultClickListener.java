/*
 * Button handler for the reading dialog that either closes the check screen with its result or
 * goes back to the upload state, depending on mode.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

final class ResultClickListener implements View.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;
	/** 按钮模式：“1”表示返回结果并关闭界面，其他表示重新显示上传按钮 */
	private int mode;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            检测界面
	 * @param mode
	 *            模式：“1”表示返回结果并关闭界面，其他表示重新显示上传按钮
	 */
	ResultClickListener(CheckVActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void onClick(View v) {
		// Mode 1 returns errorNum as the result code and errorCode under mErrorId, as
		// FinishClickListener does; any other mode shows the upload button again and hides the
		// progress. Both clear isReading.
		if (mode == 1) {
			activity.isReading = false;
			Intent intent = new Intent();
			intent.putExtra("mErrorId", activity.errorCode);
			activity.setResult(activity.errorNum, intent);
			activity.finish();
		} else {
			activity.isReading = false;
			activity.uploadTv.setVisibility(View.VISIBLE);
			activity.progressLayout.setVisibility(View.GONE);
		}
		activity.readingDialog.dismiss();
	}
}

/*
 * Re-upload button handler: uploads the stored file path again at its position, then dismisses
 * readingDialog.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 重新上传按钮的点击事件 */
final class RetryClickListener implements View.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;
	/** 文件路径信息文 */
	private String item;
	private int position;

	RetryClickListener(CheckVActivity activity, String item, int position) {
		this.activity = activity;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		activity.uploadLogFile(item, position);
		activity.readingDialog.dismiss();
	}
}

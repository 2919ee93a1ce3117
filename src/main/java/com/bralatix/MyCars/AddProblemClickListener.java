/*
 * Confirm action of the error dialog that CheckProgressHandler opens after a failed check: it
 * closes the dialog, opens the problem report screen with the check's result and error codes, and
 * finishes the check screen.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.ServiceAddProblemActivity;

final class AddProblemClickListener implements View.OnClickListener {

	private CheckProgressHandler handler;
	
	AddProblemClickListener(CheckProgressHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		// 关闭前往服务窗口
		handler.activity.actionDialog.dismiss();
		
		// 进入问题反馈界面
		Intent intent = new Intent(handler.activity, ServiceAddProblemActivity.class);
		intent.putExtra("mErrorNum", handler.activity.resultCode);
		intent.putExtra("mErrorId", handler.activity.errorCode);
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}
}

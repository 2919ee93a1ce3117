/*
 * Callback for uploading a log file. A failed request offers the retry dialog for the same file
 * and errorCode; a success code deletes the local file and calls uploadLatestLog; any other code
 * posts message 768 and toasts the server message. Exceptions while reading the JSON are caught
 * and ignored.
 */
package com.bralatix.MyCars;

import android.widget.Toast;

import java.io.File;

import org.json.JSONObject;

import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.bralatix.util.LogoutHelper;
import com.squareup.okhttp.Request;

/** 上传日志文件的回调 */
final class CheckVRequestCallback extends JsonResponseCallback{
	
	/** 检测界面 */
	private CheckVActivity activity;
	/** 文件路径信息文 */
	private String filePath;
	/**
	 * Kept only to hand back to showUploadFailDialog for a retry.
	 */
	private int errorCode;
	
	CheckVRequestCallback(CheckVActivity activity, String filePath, int errorCode) {
		this.activity = activity;
		this.filePath = filePath;
		this.errorCode = errorCode;
	}
	
	/** 上传失败回调： */
	@Override
	public final void onError(Request request, Exception e) {
		/** 显示重新上传对话框 */
		activity.showUploadFailDialog(filePath, errorCode);
	}

	/** 上传完成回调 */
	@Override
	public final void onSuccess(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				File logFile = new File(filePath);
				// The file is deleted only after the server reports success, so a failed upload
				// can still be retried from it.
				if(logFile.exists())
					logFile.delete();
				activity.uploadLatestLog();
			} else {
				// This response code also opens the logout dialog, on top of the toast.
				if(code.equals("E03000")) {
					LogoutHelper.showLogoutDialog(activity.getApplicationContext());
				}
				activity.handler.sendEmptyMessage(768);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
}

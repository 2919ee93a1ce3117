/*
 * Handles the server reply to a comment submitted from CommentActivity. Every outcome first hides
 * the shared loading dialog. A reply whose code equals AppConstants.SUCCESS_CODE shows the success
 * toast, returns result code 1 with extra "add" set to "1" and finishes the activity. Any other
 * code shows the failure toast and leaves the activity open.
 */
package com.bralatix.Share;

import com.bralatix.util.LoadingDialogUtil;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 此类描述的是：提交评论的回调
 */
final class CommentResponseHandler extends JsonResponseCallback {

	/**
	 * The activity that receives the result and is finished on success; it is also the context for
	 * toasts and strings.
	 */
	private CommentActivity activity;
	
	
	
	CommentResponseHandler(CommentActivity _activity) {
		super();
		activity = _activity;
	}



	@Override
	public void onError(Request paramRequestError, Exception paramException) {
		LoadingDialogUtil.hideLoading();
		Toast.makeText(this.activity,"",Toast.LENGTH_SHORT).show();
	}

	
	
	
	@Override
	public void onSuccess(JSONObject arg0) {
		arg0.toString();
		try {
			String code = arg0.getString("code");
			String msg = arg0.getString("message");
			
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				LoadingDialogUtil.hideLoading();
				Toast.makeText(activity, activity.getString(R.string.src_commentsuccess),Toast.LENGTH_SHORT).show();
				Intent intent = activity.getIntent();
				Bundle bundle = new Bundle();
				bundle.putString("add", "1");
				intent.putExtras(bundle);
				activity.setResult(1, intent);
				activity.finish();
			} else {
				LoadingDialogUtil.hideLoading();
				Toast.makeText(activity, activity.getString(R.string.src_commentfail),Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			// A reply lacking "code" or "message" throws from getString and ends here, so the
			// dialog is hidden but no toast appears.
			LoadingDialogUtil.hideLoading();
		}
	}

}

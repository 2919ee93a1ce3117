/*
 * Volley listener whose success closes the route detail screen: on the success code it shows a
 * success toast, hides the progress layout and finishes the activity. On any other code it hides
 * the progress and shows the server's message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class FinishOnSuccessListener implements Response.Listener<ResponseBean> {
	
	private RouteFinishDetailActivity activity;
	
	FinishOnSuccessListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ResponseBean response) {
		if (response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			Toast.makeText(activity, R.string.request_success, Toast.LENGTH_SHORT).show();
			activity.progressLayout.setVisibility(View.GONE);
			activity.finish();
		} else {
			// 请求成功，但服务器返回了错误码
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Volley success callback for a mute-toggle request. It hides the progress layout and, only on a
 * success code, sets the toggle to the requested state; any other code leaves the toggle as it is.
 */
package com.bralatix.club;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;

final class ToggleResponseListener implements Response.Listener<ResponseBean> {

	private ClubDetailActivity activity;
	private boolean checked;
	
	ToggleResponseListener(ClubDetailActivity activity, boolean isChecked) {
		this.activity = activity;
		this.checked = isChecked;
	}
	@Override
	public final void onResponse(ResponseBean response) {
		
		this.activity.progressLayout.setVisibility(View.GONE);
		
		if(response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			this.activity.muteToggle.setChecked(checked);
		}
		
	}

}

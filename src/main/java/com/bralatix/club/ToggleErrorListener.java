/*
 * Volley error callback for a mute-toggle request. It toasts the failure, sets the toggle to the
 * opposite of the requested state and hides the progress layout. For example, a failed request to
 * check the toggle leaves it unchecked.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class ToggleErrorListener implements Response.ErrorListener {

	private ClubDetailActivity activity;
	private boolean checked;
	
	ToggleErrorListener(ClubDetailActivity activity, boolean isChecked) {
		this.activity = activity;
		this.checked = isChecked;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		Toast.makeText(this.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
		this.activity.muteToggle.setChecked(!checked);
		this.activity.progressLayout.setVisibility(View.GONE);
	}

}

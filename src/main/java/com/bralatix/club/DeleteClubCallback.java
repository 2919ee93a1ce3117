/*
 * Handles the HTTP reply to deleting a club from the detail screen, and both outcomes hide the
 * progress layout first. A success code shows a success toast, posts a DeleteClubEvent carrying
 * the club id on the default EventBus, and then closes the activity. Any other code shows the
 * server's message as a toast.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.eventbus.DeleteClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class DeleteClubCallback extends JsonResponseCallback {

	private ClubDetailActivity activity;
	
	DeleteClubCallback(ClubDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onError(com.squareup.okhttp.Request request, Exception exception) {
		this.activity.progressLayout.setVisibility(View.GONE);

		Toast.makeText(this.activity,
				this.activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject result) {
		
		this.activity.progressLayout.setVisibility(View.GONE);
		
		// A reply without a code or message field throws JSONException, which is only logged, so
		// the screen stays open and no toast appears.
		try {
			String code = result.getString("code");
			String message = result.getString("message");

			result.toString();
			
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				Toast.makeText(
						this.activity,
						this.activity.getString(R.string.request_success),
						Toast.LENGTH_SHORT).show();
				
				EventBus.getDefault().post(new DeleteClubEvent(this.activity.clubId));
				this.activity.finish();
			} else {
				Toast.makeText(this.activity, message, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}

/*
 * Handles the server's reply to a status change on the event, moving through activity.actionState.
 * From state 1 a success joins the current user and moves to state 2; from state 2 a success marks
 * the event finished.
 */
package com.bralatix.Find;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

final class EventsStatusListener implements Response.Listener {
	private EventsDetailActivity activity;
	EventsStatusListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(Object response) {
		ResponseBean applyResponse = (ResponseBean) response;
		activity.progressLayout.setVisibility(View.GONE);
		if (applyResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
			// Other states, or a code other than success, change nothing apart from hiding
			// progress.
			switch (activity.actionState) {
			case 1:
				activity.actionState = 2;
				activity.detailHolder.joinText.setText(R.string.events_finish);
				// The current user goes to the top of the applicants list, timestamped with the
				// same "kk" format as comments.
				UserData userdata = new UserData();
				userdata.setAvatar(AppConstants.currentUser.getAvatar());
				userdata.setUserName(AppConstants.currentUser.getUserName());
				userdata.setUserType(AppConstants.currentUser.getUserType());
				userdata.setUserId(AppConstants.currentUser.getUserId());
				userdata.setCreateTime(new SimpleDateFormat("yy-MM-dd kk:mm").format(new Date()));
				activity.applicants.add(0, userdata);
				activity.applyAdapter.notifyDataSetChanged();
				break;
			case 2:
				// State stays 2, but with the listener removed the join text can no longer be
				// tapped.
				activity.detailHolder.joinText.setOnClickListener(null);
				activity.detailHolder.joinText.setText(R.string.events_finished);
				break;
			}
		}
	}
}

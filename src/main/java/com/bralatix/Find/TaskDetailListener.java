/*
 * Applies a loaded task detail to the activity. On any reply it hides progress and ends the
 * pull-to-refresh; on success with data it replaces the task, comments and applicants and
 * refreshes all three adapters.
 */
package com.bralatix.Find;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.Task.TaskDetail.TaskDetailResponse;
import com.bralatix.util.AppConstants;

final class TaskDetailListener implements Response.Listener {
	private EventsDetailActivity activity;
	TaskDetailListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(Object object) {
		TaskDetailResponse response = (TaskDetailResponse) object;
		activity.progressLayout.setVisibility(View.GONE);
		activity.pullListView.onRefreshComplete();
		if (response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			if (response.getData() != null) {
				activity.task = response.getData();
				if (activity.task != null) {
					// The lists are replaced with the server's, not merged, so comments or
					// applicants added locally give way to the server's state.
					activity.comments = activity.task.getCommentList().getData();
					activity.applicants = activity.task.getUserList().getData();
					activity.detailAdapter.notifyDataSetChanged();
					activity.commentAdapter.notifyDataSetChanged();
					activity.applyAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}

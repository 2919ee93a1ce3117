/*
 * Applies a task-list response by first hiding the progress view. Only when the code equals
 * SUCCESS_CODE and both data levels are non-null does it store the list on the activity, hand that
 * same list to the list and map fragments, and stop the refresh indicator.
 */
package com.bralatix.Find;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.Task.TaskList.TaskListResponse;
import com.bralatix.util.AppConstants;

/**
 *得到任务列表，回调函数
 */
final class TaskListResponseListener implements Response.Listener{
	private EventsListGoogleFragmentActivity activity;
	
	TaskListResponseListener(EventsListGoogleFragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 *将任务列表收到后，更新界面
	 */
	@Override
	public final void onResponse(Object response) {
		// The raw listener receives an Object, so any other response type fails this cast.
		TaskListResponse taskResponse = (TaskListResponse)response;
		activity.progressLayout.setVisibility(View.GONE);
		if (taskResponse.getCode().equals(AppConstants.SUCCESS_CODE) && taskResponse.getData() != null && taskResponse.getData().getData() != null) {
			activity.tasks = taskResponse.getData().getData();
			activity.listFragment.updateTasks(activity.tasks);
			activity.mapFragment.showTasks(activity.tasks);
			activity.listFragment.stopRefreshing();
		}
	}
}

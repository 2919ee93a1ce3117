/*
 * Handles the task list reply for the events list screen. On the success code with a non-null data
 * list, it rebuilds the activity's task list with pinned tasks first, refreshes the list fragment,
 * and redraws the map with the user's position and task markers. The progress view is hidden for
 * every reply. Any other code or missing data leaves the list and map untouched and does not stop
 * refreshing.
 */
package com.bralatix.Find;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.JavaBean.Task.TaskList.TaskListResponse;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

final class TaskListResponseListener3 implements Response.Listener<TaskListResponse>
{
    private EventsListBaiduFragmentActivity activity;

    TaskListResponseListener3(final EventsListBaiduFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(final TaskListResponse taskListResponse) {
        this.activity.progressLayout.setVisibility(View.GONE);
        if (taskListResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            if (taskListResponse.getData() != null) {
                if (taskListResponse.getData().getData() != null) {
                    this.activity.tasks = new ArrayList<TaskData>();
                    final ArrayList<TaskData> data = taskListResponse.getData().getData();
                    // Pinned tasks go to the front of the list
                    for (int i = 0; i < data.size(); ++i) {
                        // Each pinned task is inserted at index 0, so pinned tasks end up in
                        // reverse of their reply order: pinned A then B gives [B, A, ...].
                        // Unpinned tasks keep their order.
                        if ("1".equals(data.get(i).isTop)) {
                            this.activity.tasks.add(0, data.get(i));
                        }
                        else {
                            this.activity.tasks.add(data.get(i));
                        }
                    }
                    this.activity.listFragment.updateTasks(this.activity.tasks);
                    this.activity.mapFragment.clearOverlays();
                    if (this.activity.latitude != null && this.activity.longitude != null) {
                        this.activity.mapFragment.showLocation(this.activity.latitude.doubleValue(), this.activity.longitude.doubleValue());
                    }
                    this.activity.mapFragment.showTasks(this.activity.tasks);
                    this.activity.listFragment.stopRefreshing();
                }
            }
        }
    }
}

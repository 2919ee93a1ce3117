/*
 * Applies a task list response to TaskListFragment. It always hides the progress overlay and ends
 * the refresh indicator. Then, only for the success code with non-null nested data, it replaces
 * the task list, refreshes the adapter and shows the empty notice when the list is empty.
 */
package com.bralatix.Find;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.Task.TaskList.TaskListResponse;
import com.bralatix.util.AppConstants;

final class TaskListResponseListener2 implements Response.Listener<TaskListResponse> {

    private TaskListFragment fragment;

    TaskListResponseListener2(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TaskListResponse response) {
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
        // A failure code or missing data keeps the previous list on screen.
        if (response.getCode().equals(AppConstants.SUCCESS_CODE)) { // 成功
            if (response.getData() != null) {
                if (response.getData().getData() != null) {
                    fragment.tasks = response.getData().getData();
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.tasks.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        fragment.emptyLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}

/*
 * When the task list request fails, hides the progress overlay, ends the pull-to-refresh indicator
 * and shows a network failure toast. The current tasks and the empty notice stay as they were.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class TaskListErrorListener2 implements Response.ErrorListener {

    private TaskListFragment fragment;

    TaskListErrorListener2(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayout.setVisibility(View.GONE);

        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }
}

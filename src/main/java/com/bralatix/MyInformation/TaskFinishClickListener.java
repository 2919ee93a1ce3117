package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.JavaBean.newApp.UserTaskListBean;

/**
 * The finish button of one task row: hands the row's task to the adapter's listener.
 */
final class TaskFinishClickListener implements View.OnClickListener {
    private TaskAdapter adapter;
    private UserTaskListBean.Data data;

    TaskFinishClickListener(TaskAdapter adapter, UserTaskListBean.Data data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onTaskClick(data);
        }
    }
}

/*
 * Opens the event detail screen for a tapped row, passing the task id as the "taskId" extra and
 * starting EventsDetailActivity through TaskListFragment.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskData;

final class TaskItemClickListener implements View.OnClickListener {

    private TaskListFragment.TaskAdapter adapter;
    private TaskData task;

    TaskItemClickListener(TaskListFragment.TaskAdapter adapter, TaskData task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), EventsDetailActivity.class);
        intent.putExtra("taskId", task.getTaskId());
        adapter.fragment.startActivity(intent);
    }
}

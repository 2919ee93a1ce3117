/*
 * Opens EventsDetailActivity for the task bound to a list row and passes its id as the "taskId"
 * extra. The intent is built from, and started by, the adapter's fragment.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskData;

final class EventItemClickListener implements View.OnClickListener {
	private TaskData task;
	private EventsListFragment.EventsAdapter adapter;

	EventItemClickListener(EventsListFragment.EventsAdapter adapter,
			TaskData task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(),
				EventsDetailActivity.class);
		intent.putExtra("taskId", task.getTaskId());
		adapter.fragment.startActivity(intent);
	}
}

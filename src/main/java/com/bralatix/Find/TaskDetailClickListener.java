/*
 * Click handler for a task popup on the other nearby-map fragment: it opens the event detail
 * screen with the task's id in the extra key taskId.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskData;

final class TaskDetailClickListener implements View.OnClickListener{

	private NearbyMapFragment fragment;
	private TaskData task;
	
	TaskDetailClickListener(NearbyMapFragment fragment,TaskData task){
		this.fragment=fragment;
		this.task=task;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(fragment.getActivity(), EventsDetailActivity.class);
		intent.putExtra("taskId", task.getTaskId());
		fragment.startActivity(intent);
	}

}

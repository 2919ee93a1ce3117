/*
 * Click handler for the task popup on the Google map: it opens the event detail screen for the
 * captured task, putting the task's id in the extra key taskId and starting the activity from the
 * fragment.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskData;

final class MapTaskDetailClickListener implements View.OnClickListener{

	private NearbyMapFragment2 fragment;
	private TaskData task;

	MapTaskDetailClickListener(NearbyMapFragment2 fragment,TaskData task){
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

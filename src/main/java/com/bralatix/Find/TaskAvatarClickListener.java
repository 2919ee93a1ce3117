/*
 * Opens the album screen of the user who owns a task. On click it puts the task's user id, user
 * name and avatar into a Bundle and starts AlbumActivity from the fragment's activity.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class TaskAvatarClickListener implements View.OnClickListener {

    private TaskListFragment.TaskAdapter adapter;
    private TaskData task;

    /**
     * Holds the task bound when the listener was made; getView creates a new listener on every
     * bind.
     */
    TaskAvatarClickListener(TaskListFragment.TaskAdapter adapter, TaskData task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", task.getUserId());
        bundle.putString("userName", task.getUserName());
        bundle.putString("avatar", task.getAvatar());
        intent.putExtras(bundle);
        adapter.fragment.getActivity().startActivity(intent);
    }
}

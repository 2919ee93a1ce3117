/*
 * Picks up to three tasks for the information fragment's task list off the main thread.
 * doInBackground copies AppConstants.currentUser into fragment.userData, parses the cached
 * task-list JSON into AppConstants.userTaskList, and selects unfinished tasks first, then finished
 * ones, each in list order. onPostExecute replaces the fragment's displayedTasks with that
 * selection and notifies the adapter. When the fragment has no activity the task returns null, so
 * the old list stays, although the adapter is still notified.
 */
package com.bralatix.MyInformation;

import android.os.AsyncTask;

import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;

import java.util.ArrayList;

final class LoadTasksTask extends AsyncTask {
    private NewInformationFragment fragment;

    LoadTasksTask(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        fragment.userData = AppConstants.currentUser;
        if (fragment.getActivity() != null) {
            new GameDataPreferences(fragment.getActivity(), AppConstants.userName);
            GameDataPreferences userDataPreferences = new GameDataPreferences(fragment.getActivity(), AppConstants.userName);
            String content = userDataPreferences.getUserTaskList();
            // With an empty cache, message 4 goes to the handler and the list read next is
            // whatever AppConstants.userTaskList already holds.
            if (!content.equals(""))
                AppConstants.userTaskList = fragment.gson.fromJson(content, UserTaskListBean.class);
            else
                fragment.handler.sendEmptyMessage(4);
            ArrayList<UserTaskListBean.Data> list = AppConstants.userTaskList.data;
            // Built here and shown in onPostExecute, on the main thread, as the adapter is notified.
            ArrayList<UserTaskListBean.Data> tasks = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UserTaskListBean.Data data = list.get(i);
                // Flags are compared as strings, so values other than "0" and "1" are never
                // picked; for flags 1,0,1,0,1 the result is the two "0" tasks followed by the
                // first "1" task.
                if (data.isFinished.equals("0")) {
                    tasks.add(data);
                    if (tasks.size() == 3)
                        return tasks;
                }
            }
            // The second pass fills only the slots left over by unfinished tasks, stopping at
            // three.
            if (tasks.size() < 3)
                for (int i = 0; i < list.size(); i++) {
                    UserTaskListBean.Data data = list.get(i);
                    if (data.isFinished.equals("1")) {
                        tasks.add(data);
                        if (tasks.size() == 3)
                            return tasks;
                    }
                }
            return tasks;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        if (object != null) {
            fragment.displayedTasks.clear();
            // The cast holds because doInBackground returns only an ArrayList of task data or
            // null.
            fragment.displayedTasks.addAll((ArrayList<UserTaskListBean.Data>) object);
        }
        fragment.taskAdapter.notifyDataSetChanged();
        super.onPostExecute(object);
    }
}

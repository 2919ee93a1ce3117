/*
 * Updates the fragment's mission panel when a task in the list is clicked. The title and
 * description come from the task, and the accept button is styled as done or as actionable. A
 * finished task clears taskAction and gets a done label; finished check-in tasks show the reward
 * and streak from saved check-in data. An unfinished check-in task starts a check-in through
 * SignInTaskCallback. Other unfinished tasks get a complete-task or i_see label.
 */
package com.bralatix.MyInformation;

import com.bralatix.JavaBean.newApp.UserCheckInBean;
import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;

final class TaskItemBinder implements TaskAdapter.TaskClickListener {
    final NewInformationFragment fragment;

    TaskItemBinder(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskClick(UserTaskListBean.Data data) {
        this.fragment.missionTitle.setText(data.taskName);
        this.fragment.missionDescription.setText(data.description);
        // isFinished is compared as the string "1"; any other non-null value counts as unfinished.
        if (data.isFinished.equals("1")) {
            this.fragment.taskAction = "";
            this.fragment.acceptButton.setBackgroundResource(R.drawable.accept_mission_done_bg);
            this.fragment.acceptButton.setTextColor(this.fragment.getResources().getColor(R.color.text_color));
            if (data.flag.equals("TASK_USER_CHECKIN")) {
                // The saved check-in JSON is stored per user name. An empty string means none was
                // saved, and then only the generic signed-up label is shown.
                String checkInJson = new GameDataPreferences(this.fragment.getActivity(), AppConstants.userName).getUserCheckIn();
                if (!checkInJson.equals("")) {
                    // Parsing also replaces the shared AppConstants.userCheckIn, which
                    // SignInTaskCallback and UserInfoHandler read for the reward and the streak.
                    AppConstants.userCheckIn = this.fragment.gson.fromJson(checkInJson, UserCheckInBean.class);
                    this.fragment.acceptButton.setText(data.taskName + "(+" + AppConstants.userCheckIn.money + ")");
                    this.fragment.missionTitle.setText(this.fragment.getString(R.string.has_continue_sign_up) + AppConstants.userCheckIn.continuousDays + this.fragment.getString(R.string.day));
                } else {
                    this.fragment.acceptButton.setText(R.string.has_sign_up);
                }
            } else {
                this.fragment.acceptButton.setText(R.string.has_done);
            }
            this.fragment.refreshTaskView();
            return;
        }
        this.fragment.acceptButton.setBackgroundResource(R.drawable.accept_mission_bg);
        this.fragment.acceptButton.setTextColor(this.fragment.getResources().getColor(R.color.white));
        // taskAction is set before the branches below, which compare it against known flags.
        this.fragment.taskAction = data.flag;
        if (data.flag.equals("TASK_USER_CHECKIN")) {
            // The task name goes into the static sharedTag, which UserInfoHandler uses for the
            // button label when it handles message 1.
            NewInformationFragment.sharedTag = data.taskName;
            new SignInTaskCallback(this, data).fetchCheckIn(this.fragment.progressLayout, this.fragment.gson);
        } else if (this.fragment.taskAction.equals("TASK_ROUTE_FIRST") || this.fragment.taskAction.equals("TASK_EXCHANGE_FIRST") || this.fragment.taskAction.equals("TASK_ACTIVITY_FIRST") || this.fragment.taskAction.equals("TASK_USER_INFO_COMPLETE")) {
            this.fragment.acceptButton.setText(R.string.complete_task);
            this.fragment.refreshTaskView();
        } else {
            this.fragment.acceptButton.setText(R.string.i_see);
            this.fragment.refreshTaskView();
        }
    }
}

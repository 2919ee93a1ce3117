/*
 * Drives the mission screen when a task is tapped. It fills in the title and description, then
 * branches on isFinished: finished tasks get the done look with an empty taskCode, and pending
 * tasks store their flag in taskCode. A pending check-in task starts the request through
 * CheckInTask, whose success callback shows the panel. Every other path shows the mission panel
 * immediately.
 */
package com.bralatix.MyInformation;

import com.bralatix.JavaBean.newApp.UserCheckInBean;
import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;

final class MyMissionTaskListener implements TaskAdapter.TaskClickListener {

    /**
     * Package-visible because CheckInTask reaches the activity through this field.
     */
    final MyMissionActivity activity;

    MyMissionTaskListener(MyMissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskClick(UserTaskListBean.Data data) {
        activity.titleView.setText(data.taskName);
        activity.descriptionView.setText(data.description);
        // Only "1" counts as finished; any other value, including "0", takes the pending branch.
        if (data.isFinished.equals("1")) {
            activity.taskCode = "";
            activity.acceptButton.setBackgroundResource(R.drawable.accept_mission_done_bg);
            activity.acceptButton.setTextColor(activity.getResources().getColor(R.color.text_color));
            if (data.flag.equals("TASK_USER_CHECKIN")) {
                GameDataPreferences preferences = new GameDataPreferences(activity.getApplication(), AppConstants.userName);
                String signUp = preferences.getUserCheckIn();
                // A cached check-in overwrites AppConstants.userCheckIn and yields texts such as
                // "Check in(+5)" plus the day count; an empty cache gives only the signed-up text.
                if (!signUp.equals("")) {
                    AppConstants.userCheckIn = activity.gson.fromJson(signUp, UserCheckInBean.class);
                    activity.acceptButton.setText(data.taskName + "(+" + AppConstants.userCheckIn.money + ")");
                    activity.titleView.setText(activity.getString(R.string.has_continue_sign_up)
                            + AppConstants.userCheckIn.continuousDays + activity.getString(R.string.day));
                } else {
                    activity.acceptButton.setText(R.string.has_sign_up);
                }
            } else
                activity.acceptButton.setText(R.string.has_done);
            MyMissionActivity.showMission(activity);
        } else {
            activity.acceptButton.setBackgroundResource(R.drawable.accept_mission_bg);
            activity.acceptButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.taskCode = data.flag;
            if (data.flag.equals("TASK_USER_CHECKIN")) {
                // Stored in the static field before the request starts.
                NewInformationFragment.sharedTag = data.taskName;
                // The panel is not shown on this path; CheckInTask.onCheckInSuccess shows it.
                new CheckInTask(this, data).fetchCheckIn(activity.progressLayout, activity.gson);
            } else {
                // These four flags get the complete-task label, and any other flag gets the
                // acknowledgement label.
                if (activity.taskCode.equals("TASK_ROUTE_FIRST") || activity.taskCode.equals("TASK_EXCHANGE_FIRST")
                        || activity.taskCode.equals("TASK_ACTIVITY_FIRST") || activity.taskCode.equals("TASK_USER_INFO_COMPLETE"))
                    activity.acceptButton.setText(R.string.complete_task);
                else
                    activity.acceptButton.setText(R.string.i_see);
                MyMissionActivity.showMission(activity);
            }
        }
    }
}

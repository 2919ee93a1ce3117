/*
 * Reacts to a successful check-in that was started from the mission screen. onCheckInSuccess posts
 * a NewInfomationEvent with 3 on the default EventBus and reloads the activity's data. It then
 * gives the accept button its done look with the coin amount, sets the title to the streak of
 * consecutive days, and shows the mission panel.
 */
package com.bralatix.MyInformation;

import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.ble.R;
import com.bralatix.eventbus.NewInfomationEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.UserDataRequester;

import org.greenrobot.eventbus.EventBus;

final class CheckInTask extends UserDataRequester {
    private MyMissionTaskListener listener;
    private UserTaskListBean.Data data;

    CheckInTask(MyMissionTaskListener listener, UserTaskListBean.Data data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onCheckInSuccess() {
        EventBus.getDefault().post(new NewInfomationEvent(3));
        listener.activity.loadData();
        listener.activity.acceptButton.setBackgroundResource(R.drawable.accept_mission_done_bg);
        listener.activity.acceptButton.setTextColor(listener.activity.getResources().getColor(R.color.text_color));
        // Reads AppConstants.userCheckIn, which must hold the check-in result by now; task "Check
        // in" with money 5 gives "Check in(+5)".
        listener.activity.acceptButton.setText(data.taskName + "(+" + AppConstants.userCheckIn.money + ")");
        listener.activity.titleView.setText(listener.activity.getString(R.string.has_continue_sign_up)
                + AppConstants.userCheckIn.continuousDays + listener.activity.getString(R.string.day));
        MyMissionActivity.showMission(listener.activity);
    }
}

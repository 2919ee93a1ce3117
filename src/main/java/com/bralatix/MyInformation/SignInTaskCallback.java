/*
 * Reacts to a successful check-in started by TaskItemBinder for one task. It posts an event,
 * reloads the fragment's tasks and marks the accept button as done with the reward, while the
 * mission title shows the streak.
 */
package com.bralatix.MyInformation;

import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.ble.R;
import com.bralatix.eventbus.NewInfomationEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.UserDataRequester;

import org.greenrobot.eventbus.EventBus;

final class SignInTaskCallback extends UserDataRequester {
    private TaskItemBinder adapter;
    private UserTaskListBean.Data data;

    SignInTaskCallback(TaskItemBinder taskItemBinder, UserTaskListBean.Data data) {
        this.adapter = taskItemBinder;
        this.data = data;
    }

    @Override
    public final void onCheckInSuccess() {
        // The event goes to EventBus's default bus, so every subscriber to NewInfomationEvent
        // there is notified.
        EventBus.getDefault().post(new NewInfomationEvent(3));
        this.adapter.fragment.loadTasks();
        this.adapter.fragment.acceptButton.setBackgroundResource(R.drawable.accept_mission_done_bg);
        this.adapter.fragment.acceptButton.setTextColor(this.adapter.fragment.getResources().getColor(R.color.text_color));
        // Reward and streak are read from the shared AppConstants.userCheckIn, so it must hold the
        // new check-in by now. For example, a task named Sign in with money 5 shows "Sign in(+5)".
        this.adapter.fragment.acceptButton.setText(this.data.taskName + "(+" + AppConstants.userCheckIn.money + ")");
        this.adapter.fragment.missionTitle.setText(this.adapter.fragment.getString(R.string.has_continue_sign_up) + AppConstants.userCheckIn.continuousDays + this.adapter.fragment.getString(R.string.day));
        this.adapter.fragment.refreshTaskView();
    }
}

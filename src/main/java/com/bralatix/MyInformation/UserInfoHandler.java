/*
 * Runs fragment updates for four message codes. Code 0 fills the header from the fragment's
 * userData: avatar, user type, name, level image, level name and coin count. Code 1 applies a
 * finished check-in: it reloads tasks, marks the accept button done, removes the first displayed
 * task, adds the reward to the coins and broadcasts a task update. Codes 3 and 4 start the
 * honor-list and task-list requests, and other codes do nothing.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.UserDataRequester;

final class UserInfoHandler extends Handler {
    private int money;
    private NewInformationFragment fragment;

    UserInfoHandler(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            this.fragment.userHeadLayout.setHeadUrl(this.fragment.userData.getAvatar());
            this.fragment.userHeadLayout.setUserType(this.fragment.userData.getUserType());
            if (this.fragment.userData.getUserName() != null) {
                this.fragment.nameText.setText(this.fragment.userData.getUserName());
            }
            int userLevel = this.fragment.userData.getUserLevel();
            // levelImageIds is indexed directly by level. A level outside 0 to 20 keeps the old
            // image, and the array needs at least 21 entries.
            if (userLevel >= 0 && userLevel <= 20) {
                this.fragment.levelImage.setImageResource(this.fragment.levelImageIds[userLevel]);
            }
            if (this.fragment.userData.getLevelName() != null) {
                this.fragment.levelNameText.setText(this.fragment.userData.getLevelName());
            }
            // money holds the last coin value shown or added; code 1 overwrites it with the
            // reward.
            this.money = this.fragment.userData.getMoney();
            this.fragment.coinText.setText(this.money + "");
        } else if (message.what == 1) {
            this.fragment.loadTasks();
            this.fragment.acceptButton.setBackgroundResource(R.drawable.accept_mission_done_bg);
            this.fragment.acceptButton.setTextColor(this.fragment.getResources().getColor(R.color.text_color));
            // The label uses sharedTag, which TaskItemBinder sets when a check-in task is clicked.
            this.fragment.acceptButton.setText(NewInformationFragment.sharedTag + "(+" + AppConstants.userCheckIn.money + ")");
            this.fragment.missionTitle.setText(this.fragment.getString(R.string.has_continue_sign_up) + AppConstants.userCheckIn.continuousDays + this.fragment.getString(R.string.day));
            this.fragment.refreshTaskView();
            // Only the first entry is removed, and only when the list exists and is not empty; the
            // adapter is notified in every case.
            if (!(this.fragment.displayedTasks == null || this.fragment.displayedTasks.size() == 0)) {
                this.fragment.displayedTasks.remove(0);
            }
            this.fragment.taskAdapter.notifyDataSetChanged();
            this.money = AppConstants.userCheckIn.money;
            // The reward is added to the stored total: 120 coins and a reward of 5 give 125, which
            // coinText then shows.
            this.fragment.userData.setMoney(this.fragment.userData.getMoney() + this.money);
            this.fragment.coinText.setText("" + this.fragment.userData.getMoney());
            // The current user's sign flag is cleared, and TASK_UPDATE_ACTION is broadcast so
            // receivers registered for it learn of the update.
            AppConstants.currentUser.setSign(false);
            Intent intent = new Intent();
            intent.setAction(AppConstants.TASK_UPDATE_ACTION);
            this.fragment.getActivity().sendBroadcast(intent);
        } else if (message.what == 3) {
            UserDataRequester.fetchHonorList(this.fragment.gson);
        } else if (message.what == 4) {
            UserDataRequester.fetchTaskList(this.fragment.gson);
        }
    }
}

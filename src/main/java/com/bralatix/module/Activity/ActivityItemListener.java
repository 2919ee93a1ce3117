/*
 * Acts on ActivityFragment's behalf for taps coming from the activity list adapter, reading and
 * writing the fragment's fields directly. Tapping a started activity (isStart 1) either asks for
 * location permission when the fragment has no locationHelper, or records the activity in
 * selectedActivity and starts locating. Tapping a joined activity opens the quit prompt for other
 * users' activities, and opens PublishActivity for the current user's own. Join requests go
 * straight to the fragment. Delete requests open a confirmation prompt whose answer
 * DeleteDialogListener handles.
 */
package com.bralatix.module.Activity;

import android.content.Intent;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * 活动item监听
 */
final class ActivityItemListener implements ActivityAdapter.ItemActionListener {
    /**
     * Package-visible so JoinQuitDialogListener and DeleteDialogListener can reach the fragment
     * through this listener.
     */
    final ActivityFragment fragment;

    ActivityItemListener(ActivityFragment activityFragment) {
        fragment = activityFragment;
    }

    /**
     * 点击活动item或开始按钮时回调
     *
     * @param activity 活动数据
     */
    @Override
    public void onActivityClick(Activity activity) {
        // The started state is checked first, so a started activity never reaches the join/quit
        // handling below.
        if (activity.getIsStart() == 1) {
            /* 获取活动列表View开始按钮回调 */
            if (fragment.locationHelper == null) {
                // Either starts locating at once when permission is already held or asks the
                // system for it.
                ActivityLocationPermissions.requestLocationPermission(fragment);
            } else {
                /* 记录当前点击活动数据 */
                fragment.selectedActivity = activity;

                /* 获取位置信息 */
                fragment.showProgress();
                // selectedActivity being set is what makes LocationReceiveListener send the finish
                // request instead of reloading the list.
                fragment.locationHelper.start();
            }
        } else {
            // isJoin 0 does nothing, and only 1 is handled inside, so any other value also does
            // nothing.
            if (activity.getIsJoin() != 0) {
                /* 获取活动列表View Item回调 */
                if (activity.getIsJoin() == 1) {
                    // Anyone other than the activity's creator gets the quit prompt, while the
                    // creator gets the editor.
                    if (!AppConstants.currentUser.getUserId().equals(activity.getUserId())) {
                        /* 活动退出中 */
                        /* 显示活动退出对话框 */
                        fragment.progressDialog.show();
                        fragment.progressDialog.setTitle(R.string.events_quit_hint);
                        // The shared dialog's listener is replaced on every prompt so that its
                        // confirm acts on this activity.
                        fragment.progressDialog.listener = new JoinQuitDialogListener(this, activity);
                    } else {
                        /* 打开活动编辑 */
                        Intent intent = new Intent(fragment.getActivity(), PublishActivity.class);
                        // putExtra accepts the Activity bean here only because it is Serializable
                        // or Parcelable.
                        intent.putExtra("intent_extra_activity", activity);
                        fragment.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * 点击加入按钮回调
     *
     * @param activity 活动数据
     */
    @Override
    public void onActivityApply(Activity activity, String name, String sex, String phone,
                                String address, String reserve1, String reserve2, String reserve3) {
        /* 用户加入活动操作 */
        fragment.sendRequest(ActivityApiManager.joinActivity(activity.getTaskId(), name,
                sex, phone, address, reserve1, reserve2, reserve3));
    }

    /**
     * 删除活动回调
     *
     * @param position 列表item位置
     */
    @Override
    public void onItemSelected(int position) {
        /* 显示活动删除对话框 */
        fragment.progressDialog.show();
        fragment.progressDialog.setTitle(R.string.events_delete_hint);
        // The position is captured now, and DeleteDialogListener hands it to deleteActivity on
        // confirm.
        fragment.progressDialog.listener = new DeleteDialogListener(this, position);
    }
}

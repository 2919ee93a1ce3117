/*
 * Reacts to the actions ActivityAdapter reports for MyActivityFragment: a row click, an apply form
 * submission and a delete selection. Clicks branch on whether the activity has started, whether
 * the user joined it and whether the user created it. Quit and delete confirmations reuse the
 * fragment's loadingDialog, whose listener is replaced with a QuitDialogListener or
 * DeleteDialogListener2 each time. Network calls go through the fragment's sendRequest.
 */
package com.bralatix.module.Activity;

import android.content.Intent;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class MyActivityItemListener implements ActivityAdapter.ItemActionListener
{
    /**
     * This field is package-visible so the dialog listeners created here can reach the fragment.
     */
    final MyActivityFragment fragment;

    MyActivityItemListener(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityClick(Activity activity)
    {
        // A started activity (isStart 1) is finished by first getting a location. Without a
        // locationHelper, only the permission flow runs and selectedActivity is not set. Otherwise
        // selectedActivity is stored before location starts, because MyActivityLocationCallback
        // reads its task id.
        if (activity.getIsStart() == 1) { // 已开始
            /** 已开始的活动点击直接定位，完成活动
             *  先检查定位权限
             */
            if (fragment.locationHelper == null) {
                LocationPermissionHelper.requestLocationPermission(fragment);
            } else {
                fragment.selectedActivity = activity;
                fragment.showProgress();
                fragment.locationHelper.start();
            }
        } else if(activity.getIsJoin() != 0 && activity.getIsJoin() == 1) { // 未开始且已参加
            if (!AppConstants.currentUser.getUserId().equals(activity.getUserId())) { // 未开始且参加，但不是发起人
                fragment.loadingDialog.show();
                fragment.loadingDialog.setTitle(R.string.events_quit_hint);
                fragment.loadingDialog.listener = new QuitDialogListener(this, activity);
            } else { // 未开始，是发起人，修改
                Intent intent = new Intent(fragment.getActivity(), PublishActivity.class);
                intent.putExtra("intent_extra_activity", activity);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public final void onActivityApply(Activity activity, String name, String phone, String plate, String carType, String address, String money, String note)
    {
        fragment.sendRequest(ActivityApiManager.joinActivity(activity.getTaskId(), name, phone, plate, carType, address, money, note));
    }

    @Override
    public final void onItemSelected(int position)
    {
        // Only the position is passed on, so DeleteDialogListener2 reads the fragment's list again
        // when the user confirms.
        fragment.loadingDialog.show();
        fragment.loadingDialog.setTitle(R.string.events_delete_hint);
        fragment.loadingDialog.listener = new DeleteDialogListener2(this, position);
    }
}

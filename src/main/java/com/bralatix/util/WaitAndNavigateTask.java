/*
 * Runnable that waits for BaseActivity2 to finish loading local cars, the car list and its own
 * initialisation. It then redoes whichever load is still missing, hides the loading dialog, and
 * opens the user-info screen if one was pending.
 */
package com.bralatix.util;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.DBManager.CarDataStore;
import com.bralatix.MyInformation.useralbum.UserInfoActivity;

final class WaitAndNavigateTask implements Runnable {
	private BaseActivity2 activity;

	WaitAndNavigateTask(final BaseActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int count = 0;
		// 最多等待5秒，直到各项初始化完成
		while ((!activity.localCarsLoaded || !activity.carListLoaded || !activity.initDone)
				&& count < 50) {
			try {
				Thread.sleep(100);
				// An interrupted sleep does not advance count, so interrupts do not shorten the
				// wait.
				++count;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (!activity.localCarsLoaded) {
			CarDataStore.getInstance(activity).loadCars();
		}
		if (!activity.carListLoaded) {
			new CarListRequest(activity, ApiUrls.carListUrl).execute();
		}
		LoadingDialogUtil.hideLoading();
		if (AppConstants.openUserInfoPending) {
			// The pending flag is cleared before the activity starts, so a later run does not open
			// the screen again.
			AppConstants.openUserInfoPending = false;
			Intent intent = new Intent(activity, UserInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", "");
			bundle.putString("userName", activity.userInfo.getUserName());
			bundle.putString("avatar", activity.userInfo.getAvatar());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}

/*
 * Background waiter that hides the loading dialog once the activity's three loaded flags are true,
 * or after about five seconds. If needPerfectInfo is set, it then asks the activity's handler to
 * show the completion dialog.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialogUtil;

final class InitTask implements Runnable {
	private CampApplyActivity activity;

	InitTask(CampApplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// 最多等待约5秒，直到三项数据都加载完成
		int i = 0;
		// 50 rounds × 100 ms is the five-second cap. An interrupted sleep does not increment `i`,
		// so that round does not count toward the cap.
		while (((!this.activity.gameInfoLoaded)
				|| (!this.activity.friendsLoaded)
				|| (!this.activity.carsLoaded))
				&& i < 50) {
			try {
				Thread.sleep(100L);
				i++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} 
		LoadingDialogUtil.hideLoading();
		// The flag is cleared before sending, so the dialog is requested only once per setting.
		if (AppConstants.needPerfectInfo) {
			AppConstants.needPerfectInfo = false;
			this.activity.handler.sendEmptyMessage(0);
		}
	}
}

package com.bralatix.MyCars;

import com.bralatix.module.go.helper.ToastUtil;

/**
 * Assumes progressDialog is non-null; closes it and shows the success toast.
 */
final class CheckVDismissRunnable implements Runnable{

	private CheckVActivity activity;
	
	CheckVDismissRunnable(CheckVActivity activity){
		this.activity = activity;
	}

	public final void run() {
		activity.progress.dismiss();
		ToastUtil.showToast(activity, "擦除成功！");
	
	}

}

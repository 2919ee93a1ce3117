package com.bralatix.MyInformation.CampusOnly;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 省市区弹窗关闭时恢复窗口亮度
 */
final class AddressDismissListener implements PopupWindow.OnDismissListener {
	private EditDeliveryActivity activity;

	AddressDismissListener(EditDeliveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		activity.getWindow().setAttributes(lp);
	}
}

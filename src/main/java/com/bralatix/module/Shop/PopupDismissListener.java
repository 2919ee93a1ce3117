/*
 * When a PopupWindow closes, sets the EditDeliveryActivity window's alpha back to 1.0, so the
 * screen is fully opaque again whatever value it held while the popup was open.
 */
package com.bralatix.module.Shop;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	private EditDeliveryActivity activity;			//Activity
	
	PopupDismissListener(EditDeliveryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		activity.getWindow().setAttributes(lp);
	}
}

/*
 * Dismiss listener for a PopupWindow that takes no action when the popup closes.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	@Override
	public final void onDismiss() {
	}
}

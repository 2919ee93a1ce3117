/*
 * Shows a full-width yes/no dialog titled with the register_perfect string whenever the handler
 * gets a message, whatever its `what`. Confirm opens the user info screen and cancel only
 * dismisses.
 */
package com.bralatix.module.go.camp;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;

import com.bralatix.ble.R;
import com.bralatix.util.YesNoDialog;

final class ApplyHandler extends Handler {
	final CampApplyActivity activity;

	ApplyHandler(CampApplyActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message message) {
		YesNoDialog dialog = new YesNoDialog(this.activity);
		dialog.show();
		// The window layout is set after show() so it replaces the dialog's default size: full
		// display width, content height.
		dialog.getWindow().setLayout(this.activity.getWindowManager().getDefaultDisplay().getWidth(), LayoutParams.WRAP_CONTENT);

		dialog.titleView.setText(R.string.register_perfect);

		dialog.confirmView.setOnClickListener(new OpenUserInfoClickListener(this, dialog));

		dialog.cancelView.setOnClickListener(new DismissClickListener2(dialog));
	}
}

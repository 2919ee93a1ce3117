/*
 * Handler that, for any message it receives, shows a YesNoDialog titled with register_perfect. The
 * dialog's confirm view opens the user-info screen and its cancel view just closes it.
 */
package com.bralatix.util;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.bralatix.ble.R;

final class RegisterSuccessHandler extends Handler {
    final BaseActivity2 activity;

    RegisterSuccessHandler(final BaseActivity2 activity) {
	super();
	this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
	YesNoDialog dialog = new YesNoDialog(this.activity);
	dialog.show();
	// After show, the window is widened to the full display width, and its height wraps the
	// content.
	dialog.getWindow().setLayout(this.activity.getWindowManager().getDefaultDisplay().getWidth(),
		ViewGroup.LayoutParams.WRAP_CONTENT);
	dialog.titleView.setText(R.string.register_perfect);
	dialog.confirmView.setOnClickListener(new GoToUserInfoClickListener(this, dialog));
	dialog.cancelView.setOnClickListener(new DismissClickListener(dialog));
    }
}

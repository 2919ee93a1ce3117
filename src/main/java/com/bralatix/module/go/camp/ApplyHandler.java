package com.bralatix.module.go.camp;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;
import com.bralatix.util.YesNoDialog;

final class ApplyHandler extends Handler {
	final CampApplyActivity activity;

	ApplyHandler(CampApplyActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message message) {
		YesNoDialog localYesNoDialog = new YesNoDialog(this.activity);
		localYesNoDialog.show();
		localYesNoDialog.getWindow().setLayout(this.activity.getWindowManager().getDefaultDisplay().getWidth(), -2);

		localYesNoDialog.titleView.setText(R.string.register_perfect);

		localYesNoDialog.confirmView.setOnClickListener(new OpenUserInfoClickListener(this, localYesNoDialog));

		localYesNoDialog.cancelView.setOnClickListener(new DismissClickListener2(localYesNoDialog));
	}
}

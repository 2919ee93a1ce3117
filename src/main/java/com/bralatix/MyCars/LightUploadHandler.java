/*
 * Main-thread handler that drives the light upload UI by message code. Code 1 ends a successful
 * send, 3 starts the transfer thread at the index in arg1, 886 reports a failed send and 6 updates
 * progress. Any other code is ignored.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class LightUploadHandler extends Handler {
	private AddOfficialLightForV8Activity activity;

	LightUploadHandler(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}

	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			activity.sending = false;

			activity.sendProgressLayout.setVisibility(View.GONE);
			activity.sendProgressBar.setProgress(0);
			Toast.makeText(activity, activity.getString(R.string.src_sendmusicsuccess), Toast.LENGTH_SHORT)
			.show();
			break;
		case 3:
			AddOfficialLightForV8Activity.startTransferThread(activity, msg.arg1);
			break;
		case 886:

			activity.sendProgressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, activity.getString(R.string.src_sendfail), Toast.LENGTH_SHORT).show();
			activity.sending = false;
			break;

		case 6:
			
			// arg1 is divided by 10 for both the bar and the label, so an arg1 of 455 shows 45%
			// and the remainder is dropped.
			activity.sendProgressBar.setProgress(msg.arg1 / 10);
			activity.upgradeProgressText.setText((msg.arg1 / 10) + "%");
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}

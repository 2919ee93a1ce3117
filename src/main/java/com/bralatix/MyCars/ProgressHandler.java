/*
 * Applies transfer progress reported by the V8 send threads to the activity's UI on the handler's
 * thread. Message 1 ends a successful transfer and marks the light as selected, and 3 restarts
 * sending from arg1. Message 6 updates the bar and percentage text, and 886 ends a failed
 * transfer. Every message is then passed to super.handleMessage.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class ProgressHandler extends Handler
{
	private BrightLightsPreviewForV8Activity activity;
	
	ProgressHandler(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			activity.sending = false;
			activity.sendProgressLayout.setVisibility(View.GONE);
			activity.sendProgressBar.setProgress(0);
			Toast.makeText(activity, activity.getString(R.string.src_sendmusicsuccess), Toast.LENGTH_SHORT).show();
			BrightLightListActivity.selectedLightId = Integer.parseInt(activity.intentLightId);
			activity.applyButton.setVisibility(View.VISIBLE);
			activity.transferButton.setVisibility(View.GONE);
			break;
		case 3:
			BrightLightsPreviewForV8Activity.startSendThread(activity, msg.arg1);
			break;
		case 6:
			// arg1 is in tenths of a percent: ProgressThread sends 750 for three quarters, which
			// is shown as 75%.
			activity.sendProgressBar.setProgress(msg.arg1 / 10);
			activity.upgradeProgressText.setText(msg.arg1 / 10 + "%");
			break;
		case 886:
			activity.sendProgressLayout.setVisibility(View.GONE);
			activity.sendProgressBar.setProgress(0);
			Toast.makeText(activity, activity.getString(R.string.src_sendfail), Toast.LENGTH_SHORT).show();
			activity.sending = false;
			break;
		}
		super.handleMessage(msg);
	}

}

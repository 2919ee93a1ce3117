package com.bralatix.MyCars;

/**
 * Sends one light data chunk, retrying, then hands on to the next upload step.
 */
final class LightUploadThread extends Thread {
	private AddOfficialLightForV8Activity activity;
	private int index;

	LightUploadThread(AddOfficialLightForV8Activity aty, int index) {
		super();
		this.activity = aty;
		this.index = index;
	}

	public final void run() {
		int ret = AddOfficialLightForV8Activity.requestTransferPrepare(activity, activity.lightData.length);
		int sendCount = 0;
		// Retry up to 5 times unless the activity has been destroyed
		while (ret != 1 && !activity.destroyed && sendCount < 5) {
			sendCount++;
			new StringBuilder().append(sendCount);
			ret = AddOfficialLightForV8Activity.requestTransferPrepare(activity, activity.lightData.length);
		}

		// A success on the final retry is not counted as a failure.
		if (sendCount >= 5 && ret != 1) {

			activity.handler.sendEmptyMessage(886);

		} else {

			// A destroyed activity exits quietly, with no message.
			if (activity.destroyed) {
				return;
			}

			// Example: chunk 3 of 12 gives 25%. This touches the view from the worker thread.
			float p = (float) index / activity.lightData.length;
			activity.sendProgressBar.setProgress((int) (p * 100));

			activity.sending = true;
			AddOfficialLightForV8Activity.sendLightData(activity, activity.lightData, index);
		}
	}
}

/*
 * Receives the dates that DatePickerPopup posts for SelectTimeActivity. Code 123 (popup type 1)
 * sets startTime and its label, and code 321 (type 0) sets endTime and its label. Code 777 and any
 * other code change nothing.
 */
package com.bralatix.MyCars.Map;

import android.os.Handler;
import android.os.Message;

final class SelectTimeHandler extends Handler {

	private SelectTimeActivity activity;

	SelectTimeHandler(SelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
			// 开始时间
			case 123: {
				// The date string is stored before it is shown, so the activity's field and the
				// label always match.
				this.activity.startTime = msg.getData().getString("time");
				this.activity.startTimeText.setText(this.activity.startTime);
			}
			break;
			// 结束时间
			case 321: {
				this.activity.endTime = msg.getData().getString("time");
				this.activity.endTimeText.setText(this.activity.endTime);
			}
			break;

			default:
				break;
		}
		super.handleMessage(msg);
	}


}

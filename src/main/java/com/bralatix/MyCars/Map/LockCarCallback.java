/*
 * Handles the lock or unlock reply for FindCarActivity. The activity's locked flag at reply time
 * decides which of the two the request was. Every reply hides the loading dialog and shows the
 * server message. On the success code it toggles locked, the car's lock state ("1" locked, "0"
 * unlocked) and the button label.
 */
package com.bralatix.MyCars.Map;

import com.bralatix.util.LoadingDialogUtil;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LockCarCallback extends JsonResponseCallback {

	private FindCarActivity activity;

	LockCarCallback(FindCarActivity findCarActivity) {
		this.activity = findCarActivity;
	}

	@Override
	public final void onError(Request request, Exception e) {

        LoadingDialogUtil.hideLoading();
		// Not locked yet means a lock was attempted, so the lock-failed text is shown; otherwise
		// the unlock-failed text is shown.
		if (!this.activity.locked) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.src_lockcarfail), Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.src_unlockcarfail),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void onSuccess(JSONObject response) {
        LoadingDialogUtil.hideLoading();
		try {
			String respCode = response.getString("code");
			// The server message is shown whatever the code is, before the success check.
			String respMsg = response.getString("message");

			Toast.makeText(this.activity, respMsg, Toast.LENGTH_SHORT).show();
			// Only the success code flips the state; any other code leaves it as it was.
			if (respCode.equals(AppConstants.SUCCESS_CODE)) {
				// The branch tests the old state, so a successful reply always moves to the
				// opposite state.
				if (!this.activity.locked) {
					this.activity.locked = true;
					this.activity.car.setLockState("1");
					this.activity.lockButton
							.setText(this.activity.getString(R.string.src_unlockcar));
					Toast.makeText(this.activity,
							this.activity.getString(R.string.src_lockcarsuccess),
							Toast.LENGTH_SHORT).show();
				} else {
					this.activity.locked = false;
					this.activity.car.setLockState("0");
					this.activity.lockButton.setText(this.activity.getString(R.string.src_lock));
					Toast.makeText(this.activity,
							this.activity.getString(R.string.src_unlocksuccess),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
            // The loading dialog was already hidden at the top; hiding it again does no harm.
            LoadingDialogUtil.hideLoading();
			Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
			e.toString();

		}

	}

}

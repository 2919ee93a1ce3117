/*
 * Handles the reply to setting or removing the electronic fence; fenceEnabled, fixed at
 * construction, says which request it was. Every reply hides the loading dialog and makes
 * lockButton clickable again. On the success code, enabling draws the saved fence, records state
 * "1" and fenceCoords in carData, and hides the drag view. Disabling records "0", shows the drag
 * view again, clears the map and redraws the car marker.
 */
package com.bralatix.MyCars.Map;

import com.bralatix.util.LoadingDialogUtil;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class SetFenceCallback extends JsonResponseCallback {
	private ElectronicfenceActivity activity;
	private boolean fenceEnabled;

	SetFenceCallback(ElectronicfenceActivity activity, boolean fenceEnabled) {
		this.activity = activity;
		this.fenceEnabled = fenceEnabled;
	}

	@Override
	public final void onError(Request request, Exception e) {
		LoadingDialogUtil.hideLoading();
		// Made clickable again on failure as well, so the user can retry.
		this.activity.lockButton.setClickable(true);
		Toast.makeText(this.activity,
				this.activity.getString(R.string.src_setelefail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject jsonObj) {
		this.activity.lockButton.setClickable(true);
		LoadingDialogUtil.hideLoading();
		try {
			String respCode = jsonObj.getString("code");
			jsonObj.getString("message");
			// A reply without the success code changes no state and shows no toast.
			if (respCode.equals(AppConstants.SUCCESS_CODE)) {
				if (this.fenceEnabled) {
					this.activity.drawSavedFence();
					this.activity.carData
							.setFenceState("1");
					this.activity.carData
							.setFenceArea(this.activity.fenceCoords);
					Toast.makeText(this.activity,
							this.activity.getString(R.string.src_setelesuccess),
							Toast.LENGTH_SHORT).show();
					this.activity.dragScaleView.setVisibility(View.GONE);
					// locked is set before updateLockButtonText, so the label reads the new state.
					this.activity.locked = true;
					this.activity.updateLockButtonText();
				} else if (!this.fenceEnabled) {
					this.activity.locked = false;
					Toast.makeText(
							this.activity,
							this.activity
									.getString(R.string.src_removeelesuccess),
							Toast.LENGTH_SHORT).show();
					this.activity.carData
							.setFenceState("0");
					this.activity.dragScaleView.setVisibility(View.VISIBLE);
					// clearMap removes the fence drawing, and the car marker is put back from the
					// mapCenter that GetCarPositionCallback stored.
					this.activity.clearMap();
					this.activity.showMarker(this.activity.mapCenter);
					this.activity.updateLockButtonText();
				}
			}
		}

		catch (Exception e) {
			LoadingDialogUtil.hideLoading();
			e.toString();
		}

	}

}

/*
 * Handles the JSON reply to a purchase sent from the buy activity. It hides the progress overlay
 * in both outcomes and shows a toast. On the success code it also sets a result for the launching
 * screen and finishes the activity.
 */
package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyCallback extends JsonResponseCallback {
	private BuyActivity activity;

	BuyCallback(BuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Request error, Exception e) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(this.activity,
				this.activity.getString(R.string.src_buyfail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String statusCode = response.getString("code");
			String message = response.getString("message");

			if (statusCode.equals(AppConstants.SUCCESS_CODE)) {

				Toast.makeText(this.activity, message, Toast.LENGTH_SHORT)
						.show();
				// A nonzero activity code is placed under the "Code" extra of the launching intent
				// together with result code 1.
				if (activity.code != 0) {
					Intent resultIntent = activity.getIntent();

					Bundle bundle = new Bundle();
					bundle.putInt("Code", activity.code);
					resultIntent.putExtras(bundle);

					activity.setResult(1, resultIntent);
				}
				
				// Result code 10 is what ItemDetailActivity.onActivityResult checks, together with
				// request code 10, to close itself too.
				activity.setResult(10);
				activity.finish();
				// The static exchangeChanged flag is raised only on this success path.
				AppConstants.exchangeChanged = true;
			} else {
				Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			// A reply without "code" or "message" ends here, and the activity stays open with only
			// the overlay hidden.
			e.printStackTrace();
		}
	}
}

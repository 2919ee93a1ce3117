/*
 * Handles the feature-detail reply requested in ItemDetailActivity.onCreate. A failed request
 * shows a toast, hides the overlay and finishes the screen. A success-code reply with a "data"
 * object is copied into an ExchangeItemDetail, rebuilt under the same bundle keys that list clicks
 * pass, and handed to bindData. Fields absent from the reply keep the detail object's defaults of
 * "" or 0.
 */
package com.bralatix.MyInformation.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ItemDetailCallback extends JsonResponseCallback {
	private ItemDetailActivity activity;
	
	/**
	 * The code is returned under "Code", which bindData stores in the activity's code field.
	 */
	private int code;

	ItemDetailCallback(ItemDetailActivity activity, int code) {
		this.activity = activity;
		
		this.code = code;
	}

	@Override
	public final void onError(Request error, Exception e) {
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT)
				.show();
		activity.progressLayout.setVisibility(View.GONE);
		// The screen was waiting with nothing bound, so on failure it closes rather than staying
		// empty.
		activity.finish();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		// The overlay is hidden first, so it disappears on every outcome after this point,
		// including a parse failure below.
		activity.progressLayout.setVisibility(View.GONE);
		try {
			// get json fields
			String status = response.getString("code");
			String message = response.getString("message");

			if (status.equals(AppConstants.SUCCESS_CODE)) {
				// If the success code arrives without "data", nothing is bound.
				if (response.has("data")) {
					JSONObject data = response.getJSONObject("data");
					
					// fill item detail data
					ExchangeItemDetail itemDetail = new ExchangeItemDetail();
			        if (data.has("description")) {
			            itemDetail.setDescription(data.getString("description"));
			        }

			        if (data.has("")) {
			            itemDetail.setItemId(data.getString(""));
			        }

			        if (data.has("featureName")) {
			            itemDetail.setTitle(data.getString("featureName"));
			        }

			        if (data.has("userLevel")) {
			            // The level is read as an int; a non-numeric "userLevel" throws and skips
			            // binding through the catch below.
			            itemDetail.setLevel(data.getInt("userLevel"));
			        }
			        
			        if (data.has("supportCarTypes")) {
			            itemDetail.setCarTypes(data.getString("supportCarTypes"));
			        }

			        if (data.has("price")) {
			            itemDetail.setPrice(data.getInt("price"));
			        }
			        
		            Bundle bundle = new Bundle();
		            // Type 2 sends bindData to its car-type branch, which fits a reply that
		            // carries "supportCarTypes" and no area.
		            bundle.putInt("type", 2);
		            bundle.putString("name", itemDetail.getTitle());
		            bundle.putString("description", itemDetail.getDescription());
		            bundle.putInt("level", itemDetail.getLevel());
		            // The purchased flag is never read from the reply, so it is always 0 here.
		            bundle.putInt("isPurchased", itemDetail.getPurchased());
		            bundle.putInt("money", itemDetail.getPrice());
		            bundle.putString("supportcartype", itemDetail.getCarTypes());
		            bundle.putString("", itemDetail.getItemId());
					bundle.putInt("Code", code);
					
	
					// Binding fills the fields that onClick reads, so the buy button acts on this
					// item only after this call.
					activity.bindData(bundle);
				}
			} else if (status.equals("")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (status.contains("")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

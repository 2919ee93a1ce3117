/*
 * Handles the server reply to cancelling an order from the detail screen. A success code shows a
 * toast, writes the order id and the activity's list position into the activity's own intent,
 * returns it with result code 7 and finishes. Any other code hides the progress overlay and shows
 * the server's message.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class DetailCancelOrderCallback extends JsonResponseCallback
{
	
	private OrderDetailActivity activity;
	private String orderId;
	
	DetailCancelOrderCallback(OrderDetailActivity activity, String orderId)
	{
		this.activity = activity;
		this.orderId = orderId;
	}
	
	@Override
	public final void onError(Request request, Exception exception)
	{
		// A failed request only hides the overlay, with no toast.
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		try
		{
			// A reply lacking "code" or "message" throws here and lands in the catch with the
			// overlay unchanged.
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				Toast.makeText(activity, activity.getString(R.string.cancel_order_success),
						2000).show();
				
				Intent i = activity.getIntent();
				Bundle bun = new Bundle();
				bun.putString("orderid", orderId);
				bun.putInt("position", activity.position);
				i.putExtras(bun);
				activity.setResult(7, i);
				activity.finish();
				activity.progressLayout.setVisibility(View.GONE);
			}
			else
			{
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, message, 2000).show();
			}

		}
		catch (Exception e)
		{
			new StringBuilder("").append(e);
		}
	}

}

/*
 * Forwards each successful order-list response to the activity's appendOrders; request errors are
 * ignored, so a failed page load leaves the list as it was.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class OrderListAppendCallback extends JsonResponseCallback
{
	
	private OrderListActivity activity;
	
	OrderListAppendCallback(OrderListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception exception)
	{
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		response.toString();
		activity.appendOrders(response);
	}
}

/*
 * Applies a successful cancel reply to the order list: the cancelled order is removed from
 * activity.orders, the overlay is hidden and the adapter refreshed. A server failure shows its
 * message; a request error only hides the overlay.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class ListCancelOrderCallback extends JsonResponseCallback
{
	private OrderListActivity activity;
	private int position;
	private String orderId;
	
	ListCancelOrderCallback(OrderListActivity activity, int position, String orderId)
	{
		this.activity = activity;
		this.position = position;
		this.orderId = orderId;
	}
	
	@Override
	public final void onError(Request request, Exception exception)
	{
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				Toast.makeText(activity, activity.getString(R.string.cancel_order_success),
						2000).show();
				
				// The stored position is used only if it is in range and still holds the same
				// order id, since the list may have changed after the request went out. Example:
				// cancel C at position 2 in [A, B, C] after B was removed; size 2 fails the range
				// check, so the scan below finds C.
				if (activity.orders.size() > position &&
						activity.orders.get(position).getGoodsOrderId().equals(orderId))
				{
					activity.orders.remove(position);
					
					activity.progressLayout.setVisibility(View.GONE);
					activity.adapter.notifyDataSetChanged();
				} else
				{
					for (OrderDetail targetOrder : activity.orders)
					{
						if (targetOrder.getGoodsOrderId().equals(orderId))
						{
							activity.orders.remove(targetOrder);

							activity.progressLayout.setVisibility(View.GONE);
							activity.adapter.notifyDataSetChanged();
							// the list was modified, stop iterating
							break;
						}
					}
				}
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

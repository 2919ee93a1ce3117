/*
 * Applies a successful confirm-receipt reply to the order list by setting delivery type 1 on the
 * matching order in place and refreshing the adapter. A server failure shows the server message; a
 * request error hides the overlay and shows a fail toast.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class ListConfirmReceiptCallback extends JsonResponseCallback
{
	
	private OrderListActivity activity;
	private int position;
	private String orderId;
	
	ListConfirmReceiptCallback(OrderListActivity activity, int position, String orderId)
	{
		this.activity = activity;
		this.position = position;
		this.orderId = orderId;
	}

	@Override
	public final void onError(Request request, Exception exception)
	{
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.confirm_receipt_fail), 2000).show();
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
				Toast.makeText(activity, activity.getString(R.string.confirm_receipt_success),
						2000).show();
				
				// Same position check as the cancel callback: the position is used only when in
				// range and still holding this order id.
				if (activity.orders.size() > position &&
						activity.orders.get(position).getGoodsOrderId().equals(orderId))
				{
					// The order stays in the list; only its delivery type changes.
					activity.orders.get(position).setDeliveryType(1);

					activity.progressLayout.setVisibility(View.GONE);
					activity.adapter.notifyDataSetChanged();
					
					
				} else
				{
					// No break is needed because the list is not structurally changed; every entry
					// with this id is updated and each match refreshes the adapter.
					for (OrderDetail targetOrder : activity.orders)
					{
						if (targetOrder.getGoodsOrderId().equals(orderId))
						{
							targetOrder
									.setDeliveryType(1);

							activity.progressLayout.setVisibility(View.GONE);
							activity.adapter.notifyDataSetChanged();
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

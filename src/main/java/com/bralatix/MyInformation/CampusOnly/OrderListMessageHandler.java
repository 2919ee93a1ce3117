package com.bralatix.MyInformation.CampusOnly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class OrderListMessageHandler extends Handler
{
	private OrderListActivity activity;
	
	OrderListMessageHandler(OrderListActivity activity) 
	{
		this.activity = activity;
	}
	
	/**
	 * Handles cancel (7) and confirm receipt (8) requests for the order id in obj
	 * at the list position in arg1
	 */
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 7:
				activity.progressLayout.setVisibility(View.VISIBLE);
				activity.cancelOrder((String)msg.obj,
						msg.arg1);
				break;
				
			case 8:
				activity.progressLayout.setVisibility(View.VISIBLE);
				activity.confirmReceipt((String)msg.obj,
						msg.arg1);
				break;
				
			default:
				break;
		}

		super.handleMessage(msg);
	}
}

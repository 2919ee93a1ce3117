/*
 * On message 0, shows the no-cars layout when the activity's car list is empty and hides it
 * otherwise; other message codes are ignored.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CarListHandler extends Handler
{
	private CarManagerActivity activity;
	
	CarListHandler(CarManagerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			if (activity.carDataList.size() == 0)
			{
				activity.noCarListLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.noCarListLayout.setVisibility(View.GONE);
			}
		}
	}
}

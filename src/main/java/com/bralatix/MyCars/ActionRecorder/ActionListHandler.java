/*
 * Builds list records from the action array for message 1 and toggles the empty-state layout for
 * message 2. Message 1 replaces the activity's actions wholesale, queues message 2 on the
 * activity's handler and refreshes the adapter.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

final class ActionListHandler extends Handler
{
	private ActionRecorderListviewActivity activity;

	ActionListHandler(ActionRecorderListviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			JSONArray data = (JSONArray) msg.obj;

			this.activity.actions.clear();
			for (int i = 0; i < data.length(); i++)
			{
				ActionRecord action = new ActionRecord();
				// A missing key stops filling this record at that field, but the partly filled
				// record is still added below.
				try
				{
					action.setName(data.getJSONObject(i).getString("actionName"));
					action.setActionId(data.getJSONObject(i).getString("carActionId"));
					action.setEndTime(data.getJSONObject(i).getString("action"));
					// Turns escaped slashes in the image URL back into plain slashes.
					action.setImageUrl(data.getJSONObject(i).getString("image").replace("\\/", "/"));
					data.getJSONObject(i).getString("timespan");
					action.setRunTime(data.getJSONObject(i).getString("runTime"));
					action.setDistance(data.getJSONObject(i).getString("distance"));
					action.setCreateTime(data.getJSONObject(i).getString("createTime"));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				this.activity.actions.add(action);
			}

			this.activity.handler.sendEmptyMessage(2);

			this.activity.listAdapter.notifyDataSetChanged();
		}
		else if (msg.what == 2)
		{
			// An empty list, for example after the server returns an empty array, shows the
			// no-actions layout.
			if (this.activity.actions.size() == 0)
			{
				this.activity.noActionLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				this.activity.noActionLayout.setVisibility(View.GONE);
			}
		}
	}
}

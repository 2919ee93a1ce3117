/*
 * Click handler that opens ActionRecorderPlayActivity for the record at a fixed list position,
 * passing the ActionRecord itself under the "ACTION" extra.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.content.Intent;
import android.view.View;

final class ActionPlayClickListener implements View.OnClickListener
{
	private int position;
	private ActionRecorderListviewActivity.ActionRecorderListAdapter adapter;

	ActionPlayClickListener(ActionRecorderListviewActivity.ActionRecorderListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.adapter.activity, ActionRecorderPlayActivity.class);

		// The index is resolved against actions when clicked, so an index past the end of the list
		// throws IndexOutOfBoundsException.
		intent.putExtra("ACTION", this.adapter.activity.actions.get(this.position));

		this.adapter.activity.startActivity(intent);
	}
}

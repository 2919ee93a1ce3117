/*
 * Click handler that deletes the record at a fixed list position, passing that record's action ID
 * to the activity's deleteAction.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

final class ActionItemClickListener2 implements View.OnClickListener
{
	private int position;
	private ActionRecorderListviewActivity.ActionRecorderListAdapter adapter;

	ActionItemClickListener2(ActionRecorderListviewActivity.ActionRecorderListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		// The position is resolved when clicked, so it names whatever record sits at that index at
		// that moment.
		this.adapter.activity.deleteAction( this.adapter.activity.actions.get(this.position).getActionId());
	}
}

/*
 * Starts ActivityActivity from the adapter's context on any click; the intent has no extras, so
 * each clicked item opens the same screen.
 */
package com.bralatix.module.FindFragment;

import android.content.Intent;
import android.view.View;

import com.bralatix.module.Activity.ActivityActivity;

final class ActivityLaunchListener implements View.OnClickListener {
	private ActivityAdapter adapter;
	
	ActivityLaunchListener(ActivityAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, ActivityActivity.class);
		adapter.context.startActivity(intent);
	}
}

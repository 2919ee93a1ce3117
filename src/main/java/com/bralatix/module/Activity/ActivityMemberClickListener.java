/*
 * On click, starts ActivityMemberActivity from the adapter's context and passes the Activity
 * object as the extra "intent_extra_activity". This requires the bean to be Parcelable or
 * Serializable.
 */
package com.bralatix.module.Activity;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Activity.Activity;

final class ActivityMemberClickListener implements View.OnClickListener {
	private ActivityAdapter adapter;
	private Activity activity;

	ActivityMemberClickListener(ActivityAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override public final void onClick(final View view) {
		Intent intent = new Intent(adapter.context, ActivityMemberActivity.class);
		intent.putExtra("intent_extra_activity", activity);
		adapter.context.startActivity(intent);
	}
}

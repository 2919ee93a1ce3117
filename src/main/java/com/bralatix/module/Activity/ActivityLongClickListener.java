/*
 * Offers a delete option when an activity item in ActivityAdapter is long-pressed, but only to the
 * user whose id matches the activity's publisher. The chosen option is handled by
 * DeleteDialogClickListener, which reads this listener's adapter and position fields.
 */
package com.bralatix.module.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class ActivityLongClickListener implements View.OnLongClickListener {
	final ActivityAdapter adapter;
	private Activity activity;
	final int position;

	ActivityLongClickListener(ActivityAdapter adapter, Activity activity, int position) {
		this.adapter = adapter;
		this.activity = activity;
		this.position = position;
	}

	@Override public final boolean onLongClick(final View view) {
		// only the publisher of the activity may delete it
		if (AppConstants.currentUser.getUserId().equals(activity.getUserId())) {
			String[] items = {adapter.context.getString(R.string.events_delete)};
			Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.AlertDialogCustom))
					.setItems(items, new DeleteDialogClickListener(this))
					.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
		// Returning false leaves the long press unconsumed, even when the dialog opens.
		return false;
	}
}

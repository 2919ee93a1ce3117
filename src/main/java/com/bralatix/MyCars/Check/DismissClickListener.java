/*
 * Dismisses the confirm dialog held by the host's activity when the bound view is clicked.
 */
package com.bralatix.MyCars.Check;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private L8Handler host;

	DismissClickListener(L8Handler bTUpdate) {
		host = bTUpdate;
	}

	@Override
	public final void onClick(View view) {
		host.activity.confirmDialog.dismiss();
	}

}

/*
 * Dialog button handler whose only action is dismissing the clicked dialog.
 */
package com.bralatix.MyCars;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

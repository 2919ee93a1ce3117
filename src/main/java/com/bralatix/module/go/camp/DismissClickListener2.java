/*
 * Click listener that dismisses the yes/no dialog it was given.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.bralatix.util.YesNoDialog;

final class DismissClickListener2 implements View.OnClickListener {
	private YesNoDialog dialog;

	DismissClickListener2(YesNoDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}

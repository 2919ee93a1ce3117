/*
 * Handles the choice made in the delete dialog built by ActivityLongClickListener, reporting the
 * row position to the adapter's listener through onItemSelected.
 */
package com.bralatix.module.Activity;

import android.content.DialogInterface;

final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
	private ActivityLongClickListener parent;

	DeleteDialogClickListener(ActivityLongClickListener parent) {
		this.parent = parent;
	}

	@Override public final void onClick(final DialogInterface dialog,final int which) {
		switch (which) {
			// Index 0 is the dialog's only item, the delete entry; any other value is ignored.
			case 0:
				//删除
				if (parent.adapter.listener != null) {
					parent.adapter.listener.onItemSelected(parent.position);
				}
				break;
		}
	}
}

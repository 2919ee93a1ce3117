/*
 * Places a message's text into the activity's contentView, confirms with a toast and closes the
 * open dialog.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class CopyTextListener implements View.OnClickListener {
	
	private NoteDialogueActivity.NoteItemViewHolder holder;
	private String text;

	 CopyTextListener(NoteDialogueActivity.NoteItemViewHolder holder, String text) {
		this.holder = holder;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		holder.activity.contentView.setText(text);
		Toast.makeText(holder.activity, holder.activity.getString(R.string.copy_success),
				Toast.LENGTH_SHORT).show();
		if(holder.activity.dialog != null){
			holder.activity.dialog.dismiss();
			// Cleared so that later null checks on the activity's dialog treat it as closed.
			holder.activity.dialog = null;
		}
	}
}

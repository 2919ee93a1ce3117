/*
 * Opens AlbumActivity for the note screen's user, passing its userId, userName, avatar and
 * userType as extras.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class OpenUserAlbumListener implements View.OnClickListener {

	private NoteDialogueActivity.NoteItemViewHolder holder;

	OpenUserAlbumListener(NoteDialogueActivity.NoteItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity, AlbumActivity.class);
		// Values are read at click time, so changes made on the activity after the listener is
		// built are still passed.
		intent.putExtra("userId", holder.activity.userId);
		intent.putExtra("userName", holder.activity.userName);
		intent.putExtra("avatar", holder.activity.avatar);
		intent.putExtra("userType", holder.activity.userType);
		holder.activity.startActivity(intent);
	}
}

/*
 * Opens AlbumActivity with an empty userId extra, unlike OpenUserAlbumListener, which passes the
 * activity's userId, userName, avatar and userType.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class OpenAlbumListener implements View.OnClickListener {

	private NoteDialogueActivity.NoteItemViewHolder holder;

	OpenAlbumListener(NoteDialogueActivity.NoteItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity, AlbumActivity.class);
		intent.putExtra("userId", "");
		holder.activity.startActivity(intent);
	}
}

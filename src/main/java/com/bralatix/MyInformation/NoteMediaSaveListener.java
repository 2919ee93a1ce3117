/*
 * Hands the path captured at construction to BitmapUtil.saveImage with the holder's activity when
 * the bound view is tapped.
 */
package com.bralatix.MyInformation;

import com.bralatix.util.BitmapUtil;

import android.view.View;

final class NoteMediaSaveListener implements View.OnClickListener {

	private NoteDialogueActivity.NoteItemViewHolder holder;
	private String path;
	
	NoteMediaSaveListener(NoteDialogueActivity.NoteItemViewHolder holder, String path) {
		this.holder = holder;
		this.path = path;
	}
	
	@Override
	public void onClick(View v) {
		BitmapUtil.saveImage(holder.activity, path);
	}
}

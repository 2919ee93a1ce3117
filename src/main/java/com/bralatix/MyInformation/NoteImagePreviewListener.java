/*
 * Shows one note image in a viewer through ByteUtils.showImages, at the position bound to the row.
 */
package com.bralatix.MyInformation;

import com.bralatix.util.ByteUtils;

import android.view.View;

import com.bralatix.util.LoadingDialog;

final class NoteImagePreviewListener implements View.OnClickListener {
	
	private NoteDialogueActivity.NoteItemViewHolder holder;
	private String path;
	private int position;
	
	NoteImagePreviewListener(NoteDialogueActivity.NoteItemViewHolder holder, String path, int position) {
		this.holder = holder;
		this.path = path;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String[] imageRes = new String[]{
				((path.contains("file://")) ? path.replace("file://", "") : LoadingDialog.getLocalImagePath(path))
				+ ".thisismyinmotionhead"
		};
		
		ByteUtils.showImages(holder.activity, position, imageRes);
	}
}

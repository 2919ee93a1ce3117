package com.bralatix.MyInformation;

import com.bralatix.util.ByteUtils;

import android.view.View;

import com.bralatix.util.LoadingDialog;

/**
 * Same preview as NoteImagePreviewListener, bound to a different view.
 */
final class NoteImagePreviewAltListener implements View.OnClickListener {
	
	private NoteDialogueActivity.NoteItemViewHolder holder;
	private String path;
	private int position;
	
	NoteImagePreviewAltListener(NoteDialogueActivity.NoteItemViewHolder holder, String path, int position) {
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

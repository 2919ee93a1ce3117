/*
 * Handles the choice in the long-press dialog. Item 0 copies the share's text to the system
 * clipboard as plain text with the label "Copied Text"; any other index does nothing.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/** 复制文本单击监听 */
final class CopyTextClickListener implements DialogInterface.OnClickListener {
	private ShareLongClickListener parent;

	CopyTextClickListener(ShareLongClickListener shareLongClickListener) {
		parent = shareLongClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(which){
		// Index 0 is the only entry that ShareLongClickListener puts in the dialog.
		case 0:
			ClipboardManager cm = (ClipboardManager) parent.activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData mClipData = ClipData.newPlainText("Copied Text", parent.share.getShareContent());
			cm.setPrimaryClip(mClipData);
			break;
		default:break;
		}
	}
}

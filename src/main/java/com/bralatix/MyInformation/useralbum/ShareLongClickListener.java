/*
 * On a long press it shows a themed dialog with one entry, which copies the share's text through
 * CopyTextClickListener.
 */
package com.bralatix.MyInformation.useralbum;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.ble.R;

/** 共享长单击监听 */
final class ShareLongClickListener implements View.OnLongClickListener {
	/**
	 * Package-visible so that CopyTextClickListener can read the context and the share text.
	 */
	final AlbumActivity.ShareActionHandler activity;
	final ShareData share;

	ShareLongClickListener(AlbumActivity.ShareActionHandler shareActionHandler, ShareData shareData) {
		activity = shareActionHandler;
		share = shareData;
	}

	@Override
	public final boolean onLongClick(View v) {
		String[] items = new String[1];
		items[0] = activity.context.getString(R.string.copytobroad);
		AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity.context, R.style.AlertDialogCustom))
				.setItems(items, new CopyTextClickListener(this))
				.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		// Returns false, so the long click is not reported as consumed.
		return false;
	}
}

/*
 * Re-evaluates the add button state on every change to the share text; the before and after
 * callbacks do nothing.
 */
package com.bralatix.Share;

import android.text.Editable;
import android.text.TextWatcher;

final class ShareInputWatcher implements TextWatcher {
	ShareInputWatcher(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	private ShareActivity activity;

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = activity.contentEdit.getText().toString();
		int len = str.length();
		activity.updateAddButtonState();
	}

};

/*
 * Enables or disables the comment send button on every text change, switching its background, text
 * colour and click listener to match whether the input holds any text.
 */
package com.bralatix.Find;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralatix.ble.R;

final class CommentInputWatcher implements TextWatcher {
	private EventsDetailActivity activity;
	CommentInputWatcher(EventsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the activity's edit text rather than s, and trims it first, so input of only
		// spaces counts as empty.
		if (activity.commentEditText.getText().toString().trim().equals("")) {
			activity.commentButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
			activity.commentButton.setTextColor(activity.getResources().getColor(R.color.text_color));
			// With a null listener a tap on the greyed button does nothing, so empty text cannot
			// be submitted.
			activity.commentButton.setOnClickListener(null);
		} else {
			activity.commentButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
			activity.commentButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.commentButton.setOnClickListener(activity);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void afterTextChanged(Editable s) {}
}

/*
 * Keeps the note screen's hint and send button in step with the input field on every text change.
 */
package com.bralatix.MyInformation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bralatix.ble.R;

final class NoteInputWatcher implements TextWatcher {
	private NoteDialogueActivity activity;
	
	 NoteInputWatcher(NoteDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Reads the field itself, not the change arguments, and trims it, so whitespace-only input
		// counts as empty and shows the hint instead of the send button.
		if (activity.inputEdit.getText().toString().trim().equals("")){
			activity.hintView.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
			activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
			activity.sendButton.setTextColor(activity.getResources().getColor(R.color.text_color));
		}
		else{
			// Any non-blank text reveals the button in its send style with white text.
			activity.hintView.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
			activity.sendButton.setTextColor(activity.getResources().getColor(R.color.white));
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
}

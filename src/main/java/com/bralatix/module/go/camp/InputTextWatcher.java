/*
 * Swaps the chat input's buttons as the text changes. Blank or whitespace-only input shows the
 * picture button and hides send. Any other text hides the picture button and shows a restyled send
 * button.
 */
package com.bralatix.module.go.camp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bralatix.ble.R;

final class InputTextWatcher implements TextWatcher {
    private CampDialogActivity activity;

    InputTextWatcher(CampDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        new StringBuilder("string").append(s).append(" start").append(start).append(" count").append(
                before).append(" after").append(count);

        if (s.length() > 0) {
            if (start < s.length()) {
                s.charAt(start);
            }
        }

        // The field's own text is trimmed rather than s, so input of only spaces, such as "   ",
        // counts as blank and keeps send hidden.
        if (activity.inputEditText.getText().toString().trim().equals("")) {
            activity.picButton.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.GONE);
            // Each branch sets the background and text color together with visibility, so the send
            // button's look follows the same blank or non-blank test.
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.text_color));
        } else {
            activity.picButton.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}

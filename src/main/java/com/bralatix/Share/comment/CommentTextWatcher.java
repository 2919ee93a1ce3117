/*
 * Keeps the send button's look in step with the comment input: after every text change it checks
 * whether the trimmed input is empty and sets the inactive or active background and text color.
 */
package com.bralatix.Share.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralatix.ble.R;

/**
 * Description  输入框文本监听器
 *
 */
final class CommentTextWatcher implements TextWatcher {
    private CommentListActivity activity;

    CommentTextWatcher(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole input rather than s, and trims it first, so text of only spaces, e.g.
        // three blanks, still shows the inactive style.
        if (activity.commentInput.getText().toString().trim().equals("")) {
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(
                    R.color.text_color));
        } else {
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(
                    R.color.white));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Watches the chat input field. Inserting an '@' opens the club member list for a result with
 * request code 3. Every change also switches between the picture button, shown when the input is
 * empty or only spaces, and the send button with its active look.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 输入监听器
 */
final class InputTextWatcher implements TextWatcher {
    private ClubDialogActivity activity;

    InputTextWatcher(ClubDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        new StringBuilder("string").append(s).append(" start").append(start).append(" count").append(count).append(" after").append(after);
        // Following TextWatcher.onTextChanged, count here is the number of characters replaced and
        // after is the number inserted. The check requires the new text at start to be '@' and
        // exactly one more character inserted than removed. For example, typing '@' after "hi"
        // gives start 2, count 0 and after 1, so it fires. Pasting "@bob" gives after 4, so it
        // does not. The length checks keep charAt from running on an empty string or at its end.
        if (s.length() > 0 && start < s.length() && s.charAt(start) == '@' && after == count + 1) {
            new StringBuilder().append(s.charAt(s.length() - 1));
            Intent intent = new Intent(activity, ClubMemberListActivity.class);
            Bundle bundle = new Bundle();
            // The current club is passed along so the member list can load that club's members.
            // The chosen member returns through the activity's result callback under request code
            // 3.
            bundle.putParcelable("clubInfo", activity.clubInfo);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 3);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
        // The trimmed text decides which button shows. An input of only spaces counts as empty, so
        // the picture button returns and the send button is hidden.
        if (activity.inputEdit.getText().toString().trim().equals("")) {
            activity.picButton.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.GONE);
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.text_color));
        } else {
            activity.picButton.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}

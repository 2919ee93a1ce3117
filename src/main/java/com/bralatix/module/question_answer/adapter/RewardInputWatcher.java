/*
 * Caps a typed reward at the adapter's rewardAmount. After each edit that leaves non-empty text, a
 * value above the cap is replaced by the cap, and a negative value clears the field.
 */
package com.bralatix.module.question_answer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class RewardInputWatcher implements TextWatcher {
    private QuestionDetailAdapter adapter;
    private EditText editText;

    RewardInputWatcher(QuestionDetailAdapter adapter, EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Calling setText here fires this watcher again. The rewritten text is the cap or empty,
        // so the next pass stops. For example, with a cap of 50, typing 80 becomes 50, and the
        // re-entry sees 50 and leaves it.
        if (!s.toString().equals("")) {
            try {
                if (Integer.parseInt(s.toString()) > adapter.rewardAmount)
                    editText.setText(String.valueOf(adapter.rewardAmount));
                else if (Integer.parseInt(s.toString()) < 0)
                    editText.setText("");
            } catch (NumberFormatException e) {
                // Digits beyond the int range are above any cap.
                editText.setText(String.valueOf(adapter.rewardAmount));
            }
        }
    }
}

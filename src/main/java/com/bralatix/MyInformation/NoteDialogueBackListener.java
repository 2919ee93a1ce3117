/*
 * Handles the back button of the conversation screen: it finishes NoteDialogueActivity and plays a
 * slide-left-in, slide-right-out exit animation, the reverse of the opening transition.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

final class NoteDialogueBackListener implements View.OnClickListener {
    private NoteDialogueActivity activity;

    NoteDialogueBackListener(NoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

}

/*
 * Turns a tap on the content area into opening EditActivity with the current description, using
 * request code 500. A press sets submitted and any movement clears it. Release launches the editor
 * only if no move happened, so scrolling does not open it.
 */
package com.bralatix.module.Exchange.Publish;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bralatix.module.School.ui.EditActivity;

final class PublishTouchListener implements View.OnTouchListener {
    private PublishActivity activity;

    PublishTouchListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                activity.submitted = false;
                break;

            case MotionEvent.ACTION_DOWN:
                activity.submitted = true;
                break;

            case MotionEvent.ACTION_UP:
                if (activity.submitted) {
                    Intent intent = new Intent(activity, EditActivity.class);
                    intent.putExtra("content", activity.publish.getDescription());
                    activity.startActivityForResult(intent, 500);
                }
                break;
        }

        // Returning false leaves the event to the view's own handling, such as scrolling.
        return false;
    }
}

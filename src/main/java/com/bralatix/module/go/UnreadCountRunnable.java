/*
 * When run, scrolls the activity's message loader to messages.size(), one past the last index,
 * aiming at the end of the list.
 */
package com.bralatix.module.go;

final class UnreadCountRunnable implements Runnable {

    private GameNoteDialogueActivity activity;

    UnreadCountRunnable(GameNoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageLoader.scrollToPosition(activity.messages.size());
    }
}

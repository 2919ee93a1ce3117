/*
 * Undoes the recording state that MusicSettingHandler case 4 sets when the popup opens: it clears
 * the adapter's recording flag, redraws the list and releases the popup's recorder.
 */
package com.bralatix.MyCars.MusicSetting;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    /** The handler. */
    private MusicSettingHandler handler;

    /**
     * Instantiates a new PopupDismissListener
     * @param handler MusicSettingHandler
     */
    PopupDismissListener(MusicSettingHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDismiss() {
        this.handler.activity.adapter.setRecording(false);
        this.handler.activity.adapter.notifyDataSetChanged();
        this.handler.activity.fileHelper.releaseRecorder();
    }
}

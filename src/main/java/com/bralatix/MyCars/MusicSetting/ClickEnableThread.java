/*
 * Waits one second, then makes the popup's confirm button clickable again; an interrupt only
 * shortens the wait.
 */
package com.bralatix.MyCars.MusicSetting;

final class ClickEnableThread extends Thread {
    private RecordPopupWindow popup;

    ClickEnableThread(RecordPopupWindow p) {
        super();
        popup = p;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        popup.confirmButton.setClickable(true);
    }

}

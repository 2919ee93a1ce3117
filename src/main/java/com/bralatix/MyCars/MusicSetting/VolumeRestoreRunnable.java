/*
 * Waits 500 ms, then restores full left and right volume on the popup's current track, which
 * PlaybackRunnable muted at the start.
 */
package com.bralatix.MyCars.MusicSetting;

final class VolumeRestoreRunnable implements Runnable {
    private PlaybackRunnable task;

    VolumeRestoreRunnable(PlaybackRunnable t) {
        super();
        task = t;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        task.popup.audioTrack.setStereoVolume(1.0f, 1.0f);
    }
}

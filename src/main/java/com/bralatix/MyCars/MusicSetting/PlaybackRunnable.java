/*
 * Plays a byte array through a newly created AudioTrack that starts muted. It starts
 * VolumeRestoreRunnable to unmute the track and posts message 235 once write has returned.
 */
package com.bralatix.MyCars.MusicSetting;

final class PlaybackRunnable implements Runnable {
    final RecordPopupWindow popup;
    private byte[] pcm;

    PlaybackRunnable(RecordPopupWindow p, byte[] bytes) {
        popup = p;
        pcm = bytes;
    }

    public void run() {
        popup.initTrack();
        popup.audioTrack.play();
        popup.audioTrack.setStereoVolume(0, 0);
        new Thread(new VolumeRestoreRunnable(this)).start();
        int len = pcm.length;
        popup.audioTrack.write(pcm, 0, len);
        popup.handler.sendEmptyMessage(235);
    }

}

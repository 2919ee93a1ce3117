/*
 * Confirms a send from the activity's dialog. It calls sendMusicFile with the file path, music
 * name, album name and album id captured when it was built, then dismisses the dialog. Because the
 * values are fixed at construction, each different file needs a new listener.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class ConfirmSendClickListener implements View.OnClickListener {
    private String filePath;
    private String musicName;
    private String albumName;
    private String albumId;
    private MusicAlbumActivity activity;

    ConfirmSendClickListener(MusicAlbumActivity ac, String filePatharg, String musicNamearg, String albumNamearg, String albumIdarg) {
        this.activity = ac;
        this.filePath = filePatharg;
        this.musicName = musicNamearg;
        this.albumName = albumNamearg;
        this.albumId = albumIdarg;
    }

    @Override
    public final void onClick(View v) {
        activity.sendMusicFile(filePath, musicName, albumName, albumId);
        activity.confirmDialog.dismiss();
    }
}

/*
 * Opens MusicAuditionActivity for one album row, passing the artist value as "name" and the row's
 * name as "netpath". When the row's download task reports status 16, it also passes the task's
 * save path as "localpath" and sets "hasdl" true; otherwise "hasdl" is false and no local path is
 * sent.
 */
package com.bralatix.MyCars.MusicSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AuditionClickListener implements View.OnClickListener {
    private MusicAlbumAdapter adapter;
    private int position;
    private com.xckevin.download.DownloadTask music;

    AuditionClickListener(MusicAlbumAdapter adapter, int position, com.xckevin.download.DownloadTask music) {
        this.adapter = adapter;
        this.position = position;
        this.music = music;
    }

    @Override
    public final void onClick(View v) {
        Intent audition = new Intent(this.adapter.activity, MusicAuditionActivity.class);
        Bundle data = new Bundle();
        data.putString("name", this.adapter.albums.get(this.position).getArtist());
        data.putString("netpath", this.adapter.albums.get(this.position).getName());
        boolean hasDL = false;
        // The task is the one bound when the row was drawn, and its status is read at click time,
        // not at bind time.
        if (this.music.getStatus() == 16) {
            hasDL = true;
            data.putString("localpath", this.music.getSavePath());
        }
        data.putBoolean("hasdl", hasDL);
        audition.putExtras(data);
        this.adapter.activity.startActivity(audition);
    }
}

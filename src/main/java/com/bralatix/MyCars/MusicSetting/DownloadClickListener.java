package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    private com.xckevin.a.o music;
    private MusicAlbumAdapter adapter;

    DownloadClickListener(MusicAlbumAdapter ad, com.xckevin.a.o musicarg) {
        this.adapter = ad;
        this.music = musicarg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.music.h()) {
            case 4:
                this.adapter.downloader.c(this.music, this.adapter.downloadListener);
                break;
            case 1:
            case 32:
            case 8:
                this.adapter.downloader.a(this.music, this.adapter.downloadListener);
                break;
            default:
                break;
        }
    }
}

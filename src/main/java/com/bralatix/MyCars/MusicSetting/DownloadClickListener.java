/*
 * Starts or resumes the download behind one album row. Status 4 resumes the existing task, and
 * statuses 1, 32 and 8 add it to the download manager as a new task, both with the adapter's
 * shared listener. Any other status, such as the 2 that the adapter shows as a percentage, makes
 * the click do nothing.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    private com.xckevin.download.DownloadTask music;
    private MusicAlbumAdapter adapter;

    DownloadClickListener(MusicAlbumAdapter ad, com.xckevin.download.DownloadTask musicarg) {
        this.adapter = ad;
        this.music = musicarg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.music.getStatus()) {
            case 4:
                this.adapter.downloader.resume(this.music, this.adapter.downloadListener);
                break;
            case 1:
            case 32:
            case 8:
                this.adapter.downloader.addTask(this.music, this.adapter.downloadListener);
                break;
            default:
                break;
        }
    }
}

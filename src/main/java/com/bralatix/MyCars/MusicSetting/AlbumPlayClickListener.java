/*
 * Forwards a play request for one album row to the adapter's handler. On click it packs the row's
 * cover, album, artist and download save path into a Bundle and sends it as message 33; the code
 * that owns the handler does the playing.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class AlbumPlayClickListener implements View.OnClickListener {
    private MusicAlbumAdapter adapter;
    private int position;

    AlbumPlayClickListener(MusicAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Message msg = new Message();
        msg.what = 33;
        Bundle data = new Bundle();
        data.putString("id", this.adapter.albums.get(this.position).getCover());
        data.putString("albumid", this.adapter.albums.get(this.position).getAlbum());
        data.putString("name", this.adapter.albums.get(this.position).getArtist());
        // Assumes getData() is non-null; the adapter only attaches this listener inside its music
        // != null branch.
        data.putString("url", this.adapter.albums.get(this.position).getData().getSavePath());
        msg.setData(data);
        this.adapter.handler.sendMessage(msg);
    }
}

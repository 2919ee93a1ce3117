package com.bralatix.MyCars.GoogleMap;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import java.io.FileOutputStream;

/**
 * Writes the map snapshot to the given file as a JPEG (the route screen shares that file).
 */
final class SnapshotCallback implements GoogleMap.SnapshotReadyCallback {

    private String path;

    SnapshotCallback(String path) {
        this.path = path;
    }

    @Override
    public final void onSnapshotReady(Bitmap snapshot) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            snapshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

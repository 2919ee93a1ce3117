package com.bralatix.MyCars.Map;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;

import java.io.FileOutputStream;

/**
 * Writes the map snapshot to the given file as a JPEG (the route screen shares that file).
 */
final class SnapshotCallback implements BaiduMap.SnapshotReadyCallback {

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

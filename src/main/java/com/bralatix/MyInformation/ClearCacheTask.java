package com.bralatix.MyInformation;

import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Clears the image cache (memory and the image loader's cache folder) off the main thread, then
 * shows the new cache size and hides the progress layout.
 */
final class ClearCacheTask extends AsyncTask<Void, Void, Long> {
    private ConfigActivity activity;

    ClearCacheTask(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Long doInBackground(Void... params) {
        ImageLoader.getInstance().clearDiskCache();
        deleteContents(activity.cacheDir);
        return size(activity.cacheDir);
    }

    @Override
    protected void onPreExecute() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    protected void onPostExecute(Long size) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.cacheSizeTextView.setText(size + "Byte");
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    private static long size(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        long total = 0;
        if (files == null) return 0;
        for (File f : files) total += f.isDirectory() ? size(f) : f.length();
        return total;
    }
}

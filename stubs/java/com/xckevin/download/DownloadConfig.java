// Stand-in for the xckevin downloader's com.xckevin.download.DownloadConfig (+ DownloadManagerBuilder): the folder
// downloads are saved in and the id creator for tasks added without an id.
package com.xckevin.download;

import android.os.Environment;

import java.io.File;

public class DownloadConfig {
    private final String downloadPath;
    private final DownloadTaskIDCreator idCreator;

    DownloadConfig(String downloadPath, DownloadTaskIDCreator idCreator) {
        this.downloadPath = downloadPath;
        this.idCreator = idCreator;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public DownloadTaskIDCreator getDownloadTaskIDCreator() {
        return idCreator;
    }

    static DownloadConfig getDefault() {
        return new DownloadManagerBuilder().build();
    }

    public static class DownloadManagerBuilder {
        private String downloadPath = new File(Environment.getExternalStorageDirectory(), "download").getPath();
        private DownloadTaskIDCreator idCreator = new DownloadTaskIDCreator() {
            @Override
            public String createId(DownloadTask task) {
                return String.valueOf(task.getUrl().hashCode());
            }
        };

        public DownloadManagerBuilder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public DownloadManagerBuilder setDownloadTaskIDCreator(DownloadTaskIDCreator idCreator) {
            this.idCreator = idCreator;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(downloadPath, idCreator);
        }
    }
}

// Stand-in for the xckevin downloader's com.xckevin.download.DownloadListener: download events, delivered on the main
// thread. Every event has an empty default, so a listener overrides only those it handles.
package com.xckevin.download;

public interface DownloadListener {
    default void onDownloadStart() {
    }

    default void onDownloadUpdated(DownloadTask task) {
    }

    default void onDownloadPaused() {
    }

    default void onDownloadResumed() {
    }

    default void onDownloadSuccessed(DownloadTask task) {
    }

    default void onDownloadCanceled() {
    }

    default void onDownloadFailed() {
    }

    default void onDownloadRetry() {
    }
}

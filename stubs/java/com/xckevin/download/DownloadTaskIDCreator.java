// Stand-in for the xckevin downloader's com.xckevin.download.DownloadTaskIDCreator: gives a task without an id its id.
package com.xckevin.download;

public interface DownloadTaskIDCreator {
    String createId(DownloadTask task);
}

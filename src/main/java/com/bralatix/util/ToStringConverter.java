/*
 * Gives each download task its URL as its ID, so tasks with the same URL share one ID.
 */
package com.bralatix.util;

import com.xckevin.download.DownloadTask;
import com.xckevin.download.DownloadTaskIDCreator;

/**
 * 将对象转换为字符串
 */
public final class ToStringConverter implements DownloadTaskIDCreator {
    @Override
    public String createId(DownloadTask item) {
        return item.getUrl();
    }
}

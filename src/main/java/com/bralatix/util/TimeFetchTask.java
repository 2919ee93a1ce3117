/*
 * Background task that connects to a fixed web address and reports the time from the response's
 * Date header to the fetcher's listener.
 */
package com.bralatix.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

final class TimeFetchTask implements Runnable {
    private NetworkTimeFetcher fetcher;

    TimeFetchTask(NetworkTimeFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {

        String webUrl = "http://www.baidu.com";
        try {
            URL url = new URL(webUrl);
            URLConnection uc = url.openConnection();
            uc.connect();
            // getDate returns 0 when the header is missing, which becomes the start of the epoch.
            long ld = uc.getDate();
            Date date = new Date(ld);
            if (fetcher.listener != null) {
                fetcher.listener.onTimeReceived(date);// 回调方法
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

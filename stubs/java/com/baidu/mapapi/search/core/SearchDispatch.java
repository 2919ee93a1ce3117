// Stand-in for the Baidu Map SDK search services: there is no search server here, so every request is answered,
// on the main thread as the SDK does, with a "not found" result.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public final class SearchDispatch {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SearchDispatch() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}

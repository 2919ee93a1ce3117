// Stand-in for Baidu Push (com.baidu.android.pushservice.PushManager): records whether push work was started;
// there is no push service behind it.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static boolean working;
    private static String apiKey;

    public static void startWork(Context context, int loginType, String key) {
        working = true;
        apiKey = key;
    }

    public static void stopWork(Context context) {
        working = false;
    }

}

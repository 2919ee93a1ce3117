// Stand-in for Baidu Push (com.baidu.android.pushservice.PushSettings): records the debug switch.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    private static boolean debugMode;

    public static void enableDebugMode(Context context, boolean debug) {
        debugMode = debug;
    }
}

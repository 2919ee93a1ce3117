// Stand-in for Baidu Mobile Stats (mtj-sdk). The served 4.0.7.6 jar has no Fragment overloads, which the app
// calls, and its bytecode fails verification on the host. This one keeps the pages that are showing; there is
// no statistics service behind it.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;
import java.util.LinkedHashSet;
import java.util.Set;

public class StatService {
    private static final Set<String> showing = new LinkedHashSet<String>();

    public static synchronized void onResume(Context context) {
        showing.add(context.getClass().getName());
    }

    public static synchronized void onPause(Context context) {
        showing.remove(context.getClass().getName());
    }

    public static synchronized void onResume(Fragment fragment) {
        showing.add(fragment.getClass().getName());
    }

    public static synchronized void onPause(Fragment fragment) {
        showing.remove(fragment.getClass().getName());
    }
}

// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.ShareSDK: initSDK only keeps the application context; no
// share service is reachable here, so every platform reports itself unavailable (see Platform.share).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}

// Stand-in for MobTech ShareSDK's platform cn.sharesdk.facebook.Facebook (its NAME is the platform's class name).
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}

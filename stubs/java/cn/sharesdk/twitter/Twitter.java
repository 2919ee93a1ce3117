// Stand-in for MobTech ShareSDK's platform cn.sharesdk.twitter.Twitter (its NAME is the platform's class name).
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    @Override
    public String getName() {
        return NAME;
    }
}

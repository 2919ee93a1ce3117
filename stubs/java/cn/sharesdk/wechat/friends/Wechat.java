// Stand-in for MobTech ShareSDK's platform cn.sharesdk.wechat.friends.Wechat (its NAME is the platform's class name).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}

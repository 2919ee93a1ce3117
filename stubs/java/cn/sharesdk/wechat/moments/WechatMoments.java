// Stand-in for MobTech ShareSDK's platform cn.sharesdk.wechat.moments.WechatMoments (its NAME is the platform's class name).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}

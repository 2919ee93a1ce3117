// Stand-in for MobTech ShareSDK's platform cn.sharesdk.sina.weibo.SinaWeibo (its NAME is the platform's class name).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}

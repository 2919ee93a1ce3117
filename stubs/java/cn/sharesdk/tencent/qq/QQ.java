// Stand-in for MobTech ShareSDK's platform cn.sharesdk.tencent.qq.QQ (its NAME is the platform's class name).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}

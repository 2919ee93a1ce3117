// Stand-in for MobTech ShareSDK's platform cn.sharesdk.tencent.qzone.QZone (its NAME is the platform's class name).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}

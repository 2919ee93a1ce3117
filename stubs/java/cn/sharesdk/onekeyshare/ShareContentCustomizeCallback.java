// Stand-in for ShareSDK OnekeyShare's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback: adjusts the share
// content for the platform the user picked.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

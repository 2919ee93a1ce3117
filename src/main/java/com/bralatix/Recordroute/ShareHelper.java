/*
 * Shares a route through ShareSDK's one-key share dialog. share checks the input, fills in the
 * route link, text and image, and attaches a ShareContentCallback that rewrites the parameters for
 * the platform the user picks. The title travels through the static shareTitle field, which the
 * callback reads at share time. Each call to share therefore overwrites the title that any earlier
 * open dialog will use.
 */
package com.bralatix.Recordroute;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;

public final class ShareHelper {
    private static String shareTitle = "";

    public static void share(Context context, String title, final String imageUrl,
                             final String routeId, final String memo) {
        shareTitle = title;
        // Sharing stops with a toast only when both title and imageUrl are null or empty; either
        // one alone is enough to continue.
        if ((title == null || title.equals("")) && (imageUrl == null || imageUrl.equals(""))) {
            Toast.makeText(context, context
                    .getString(R.string.src_sharenull), Toast.LENGTH_SHORT).show();
        } else {
            ShareSDK.initSDK(context);

            cn.sharesdk.onekeyshare.OnekeyShare oks = new OnekeyShare();
            oks.setTitle("");
            // The route link is ApiUrls.baseUrl, then the routeView path, then routeId appended as
            // given.
            oks.setTitleUrl(ApiUrls.baseUrl + "member/cn/routeView?routeId=" + routeId);
            oks.setText(memo);
            oks.setUrl(ApiUrls.baseUrl + "member/cn/routeView?routeId=" + routeId);
            oks.setImageUrl(imageUrl);
            oks.setComment("");
            oks.setSilent(false);

            ShareContentCallback callback = new ShareContentCallback();
            callback.setShareData(imageUrl, memo, routeId);
            oks.setShareContentCustomizeCallback(callback);

            oks.show(context);
        }
    }

    public static final class ShareContentCallback implements ShareContentCustomizeCallback {
        private String imageUrl;
        private String text;
        private String routeId;


        @Override
        public void onShare(Platform platform, Platform.ShareParams p) {
            StringBuilder logBuilder = new StringBuilder("GAIBIAN");
            logBuilder.append(imageUrl);
            // WeChat targets share a web page carrying the image, the static title and the memo.
            if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                p.setShareType(Platform.SHARE_WEBPAGE);
                p.setImageUrl(imageUrl);
                p.setTitle(shareTitle);
                p.setText(text);
            } else if (Facebook.NAME.equals(platform.getName()) || Twitter.NAME.equals(platform.getName())) {
                p.setImageUrl(imageUrl);
                p.setShareType(Platform.SHARE_IMAGE);
                p.setText(text + ApiUrls.baseUrl + "member/cn/routeView?routeId=" + routeId);
            } else if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName())) {
                p.setShareType(Platform.SHARE_WEBPAGE);
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                p.setShareType(Platform.SHARE_IMAGE);
                p.setImageUrl(imageUrl);
                p.setText(text + ApiUrls.baseUrl + "member/cn/routeView?routeId=" + routeId);
            }

        }

        /**
         * Must be called before the dialog is shown, since onShare reads these fields.
         */
        public void setShareData(String imageUrl, String text, String routeId) {
            this.imageUrl = imageUrl;
            this.text = text;
            this.routeId = routeId;
        }
    }
}

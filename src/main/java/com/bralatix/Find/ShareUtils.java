/*
 * Shares an event through ShareSDK's one-key share panel, linking to baseUrl +
 * "member/shareTaskView?taskId=" + taskId. shareContent fills the common fields and attaches a
 * ShareCustomizeCallback, which the panel calls per platform to adjust the type, title, text and
 * image. The static shareTitle is written by shareContent and read in onShare, so shareContent
 * must run first.
 */
package com.bralatix.Find;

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

/**
 * 分享工具.
 */
public final class ShareUtils {
    /**
     * Static and shared by all calls; each shareContent call overwrites it, and onShare uses the
     * latest value.
     */
    private static String shareTitle = "";

    /**
     * 分享活动内容.
     */
    public static void shareContent(Context context, String content, String image, String taskId) {
        shareTitle = context.getString(R.string.scvfriends_main_events);

        // Only when both content and image are null or empty is sharing refused with a toast; one
        // of the two is enough.
        if ((content == null || content.equals("")) && (image == null || image.equals(""))) {
            Toast.makeText(context, context.getString(R.string.src_sharenull), Toast.LENGTH_SHORT).show();
        } else {
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(context.getString(R.string.find_main));
            // With taskId "42" the link is baseUrl + "member/shareTaskView?taskId=42", also used
            // as the page URL below.
            oks.setTitleUrl(ApiUrls.baseUrl + "member/shareTaskView?taskId=" + taskId);
            oks.setText(content);
            oks.setUrl(ApiUrls.baseUrl + "member/shareTaskView?taskId=" + taskId);
            oks.setImagePath(image);
            oks.setImageUrl(image);
            oks.setComment("");
            oks.setSilent(false);
            // The callback gets its own copy of image, content and taskId, so onShare can rebuild
            // texts without going back to shareContent's arguments.
            ShareCustomizeCallback callback = new ShareCustomizeCallback();
            callback.setShareData(image, content, taskId);
            oks.setShareContentCustomizeCallback(callback);
            oks.show(context);
        }
    }

    public final static class ShareCustomizeCallback implements ShareContentCustomizeCallback {
        private String imagePath;
        private String text;
        private String taskId;

        public final void setShareData(String imagePath, String text, String taskId) {
            this.imagePath = imagePath;
            this.text = text;
            this.taskId = taskId;
        }

        @Override
        public final void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            new StringBuilder("GAIBIAN").append(imagePath);
            // The image string is set as both path and URL for every platform; platforms that
            // match no branch below keep just this and the panel's fields.
            paramsToShare.setImagePath(imagePath);
            paramsToShare.setImageUrl(imagePath);
            // WeChat and Moments share a web page, with shareTitle as title and the plain content
            // as text.
            if (Wechat.NAME.equals(platform.getName())
                    || WechatMoments.NAME.equals(platform.getName())) {
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setImageUrl(imagePath);
                paramsToShare.setTitle(shareTitle);
                paramsToShare.setText(text);
            } else if (Facebook.NAME.equals(platform.getName())
                    || Twitter.NAME.equals(platform.getName())) {
                // Facebook and Twitter share an image, with the link appended directly to the
                // text, e.g. text + baseUrl + "member/shareTaskView?taskId=42".
                paramsToShare.setImageUrl(imagePath);
                paramsToShare.setShareType(Platform.SHARE_IMAGE);
                paramsToShare.setText(text + ApiUrls.baseUrl + "member/shareTaskView?taskId=" + taskId);
            } else if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName())) {
                // QQ and QZone only switch to a web page share, keeping the title, text and URL
                // set by shareContent.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                // Sina Weibo, like Facebook and Twitter, shares an image with the link appended to
                // the text.
                paramsToShare.setShareType(Platform.SHARE_IMAGE);
                paramsToShare.setImageUrl(imagePath);
                paramsToShare.setText(text + ApiUrls.baseUrl + "member/shareTaskView?taskId=" + taskId);
            }
        }
    }
}

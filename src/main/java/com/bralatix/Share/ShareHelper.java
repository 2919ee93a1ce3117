/*
 * Builds one-key share dialogs through ShareSDK for articles and courses. Each public method first
 * checks that there is a text (or title) or an image URL, and shows a toast if both are empty.
 * Otherwise it initialises the SDK, fills an OnekeyShare with a link to the article or course view
 * under ApiUrls.baseUrl, and attaches a callback that rewrites the parameters for each platform
 * once the user picks one. Each method sets the static shareTitle before the dialog opens and the
 * callbacks read it later, so a callback sees the title from the most recent call.
 */
package com.bralatix.Share;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 第三方平台分享帮助类
 */
public final class ShareHelper {

    /**
     * All calls and both callbacks share this field, so a second share started before the first
     * dialog's platform is chosen replaces the title the first callback reads.
     */
    private static String shareTitle = "";

    /**
     * 分享动态文章
     */
    public static void shareArticle(Context context, String text, String url, String articleId) {
        // The title is set before the empty check, so even a refused share replaces it.
        shareTitle = context.getString(R.string.src_inmotioncc);
        // Example: text "" and url null shows the toast, while text "" with a non-empty url goes
        // on to share.
        if ((text == null || text.equals("")) && (url == null || url.equals(""))) {
            Toast.makeText(context, context.getString(R.string.src_sharenull), Toast.LENGTH_SHORT).show();
        } else {
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle("");
            // The title link and the share link are the same article view URL, with articleId
            // appended without encoding, e.g. baseUrl + "member/shareArticleView?shareArticleId="
            // + "42".
            oks.setTitleUrl(ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + articleId);
            oks.setUrl(ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + articleId);
            oks.setText(text);
            // Unlike in shareArticleWithSite, the image URL is set here even when it is empty.
            oks.setImageUrl(url);
            oks.setComment("");
            // 是否直接分享（true则直接分享）
            oks.setSilent(false);
            CourseShareCallback callback = new CourseShareCallback();
            // The post text fills both the title and the text slots of the callback, and linkPath
            // keeps its article default.
            callback.setShareData(url, text, articleId, text);
            oks.setShareContentCustomizeCallback(callback);
            oks.show(context);
        }
    }

    /**
     * 分享课程
     */
    public static void shareCourse(Context context, String title, String url, String courseId, String text) {
        // The course title comes first, joined by "--" to a localized suffix.
        shareTitle = title + "--" + context.getString(R.string.inmotion_school);
        // The share is refused only when the title and the image URL are both empty; the text
        // argument is not checked.
        if ((title == null || title.equals("")) && (url == null || url.equals(""))) {
            Toast.makeText(context, context.getString(R.string.src_sharenull), Toast.LENGTH_SHORT).show();
        } else {
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle("");
            oks.setTitleUrl(ApiUrls.baseUrl + "member/shareCourseView?courseId=" + courseId);
            oks.setUrl(ApiUrls.baseUrl + "member/shareCourseView?courseId=" + courseId);
            oks.setText(text);
            oks.setImageUrl(url);
            oks.setComment("");
            // 是否直接分享（true则直接分享）
            oks.setSilent(false);
            CourseShareCallback callback = new CourseShareCallback();
            // The course id goes into the callback's articleId slot. Facebook, Twitter and Weibo
            // then link to the course view with this course id.
            callback.setShareData(url, title, courseId, text);
            callback.linkPath = "member/shareCourseView?courseId=";
            oks.setShareContentCustomizeCallback(callback);
            oks.show(context);
        }
    }

    /**
     * 文章分享自定义
     */
    public static void shareArticleWithSite(Context context, String text, String url, String articleId) {
        new StringBuilder().append(ApiUrls.baseUrl).append("member/shareArticleView?shareArticleId=").append(articleId);
        shareTitle = context.getString(R.string.src_inmotioncc);
        try {
            // The encoded result is discarded, so the text is shared unencoded. A null text is
            // skipped here and left to the empty check below.
            if (text != null) {
                URLEncoder.encode(text, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // shareUrl is the article view link that the callback uses as the platform link.
        String shareUrl = ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + articleId;
        // Sharing is refused only when both the text and the image URL are null or empty.
        if ((text == null || text.equals("")) && (url == null || url.equals(""))) {
            Toast.makeText(context, context.getString(R.string.src_sharenull), Toast.LENGTH_SHORT).show();
        } else {
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle("");
            oks.setTitleUrl(ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + articleId);
            oks.setText(text);
            oks.setUrl(ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + articleId);
            // The image is set only when the URL is non-empty, so text-only shares carry no image
            // URL.
            if (url != null && !url.equals("")) {
                oks.setImageUrl(url);
            }
            oks.setComment("");
            // Only this variant sets a site name and site URL.
            oks.setSite(context.getString(R.string.app_name));
            oks.setSiteUrl(ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + articleId);
            // 是否直接分享（true则直接分享）
            oks.setSilent(false);
            ArticleShareCallback callback = new ArticleShareCallback();
            callback.setShareData(url, text, shareUrl);
            oks.setShareContentCustomizeCallback(callback);
            oks.show(context);
        }
    }

    /**
     * Rewrites the share parameters for the platform the user picks in the dialog; platforms not
     * matched below keep the values OnekeyShare already holds.
     */
    public static final class ArticleShareCallback implements ShareContentCustomizeCallback {

        private String imageUrl;
        private String text;
        private String url;

        public final void setShareData(String imageUrl, String text, String url) {
            this.imageUrl = imageUrl;
            this.text = text;
            this.url = url;
        }

        @Override
        public final void onShare(Platform platform, Platform.ShareParams params) {
            if (Wechat.NAME.equals(platform.getName())) {
                // WeChat and Moments get identical settings: a web page share linking to the
                // article view, titled with the static shareTitle.
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setUrl(url);
                params.setTitle(shareTitle);
                params.setText(text);
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setUrl(url);
                params.setTitle(shareTitle);
                params.setText(text);
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                // 增加文字分享
                params.setText(text + " " + url);
            } else if (QQ.NAME.equals(platform.getName())) {
                params.setShareType(Platform.SHARE_WEBPAGE);
            } else if (QZone.NAME.equals(platform.getName())) {
                params.setShareType(Platform.SHARE_WEBPAGE);
            } else if (Facebook.NAME.equals(platform.getName())) {
                params.setImageUrl(imageUrl);
                params.setShareType(Platform.SHARE_IMAGE);
                // No separator is added here, so text "Hi" and url "U" give "HiU", while the Weibo
                // branch above puts a space between them.
                params.setText(text + url);
            } else if (Twitter.NAME.equals(platform.getName())) {
                params.setImageUrl(imageUrl);
                params.setShareType(Platform.SHARE_IMAGE);
                params.setText(text + url);
            }
        }
    }

    /**
     * Adjusts the share parameters for each platform for course and article shares. The link for
     * Facebook, Twitter and Weibo uses the stored view path with the stored id.
     */
    public static final class CourseShareCallback implements ShareContentCustomizeCallback {

        /**
         * Defaults to the article view path. shareCourse replaces it with the course path, so
         * shareArticle relies on the default.
         */
        private String linkPath = "member/shareArticleView?shareArticleId=";
        private String imageUrl;
        private String title;
        private String text;
        private String articleId;

        /**
         * The parameter order differs from ArticleShareCallback: image, title, id, then text.
         */
        public final void setShareData(String imageUrl, String title, String articleId, String text) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.articleId = articleId;
            this.text = text;
        }

        @Override
        public final void onShare(Platform platform, Platform.ShareParams params) {
            new StringBuilder("GAIBIAN").append(this.imageUrl);
            if (Wechat.NAME.equals(platform.getName())) {
                params.setShareType(Platform.SHARE_WEBPAGE);
                // WeChat uses the static shareTitle and the text, while Moments below uses this
                // callback's own title with empty text.
                params.setImageUrl(this.imageUrl);
                params.setTitle(shareTitle);
                params.setText(text);
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setImageUrl(this.imageUrl);
                params.setTitle(this.title);
                params.setText("");
            } else if (Facebook.NAME.equals(platform.getName())
                    || Twitter.NAME.equals(platform.getName())) {
                params.setImageUrl(this.imageUrl);
                params.setShareType(Platform.SHARE_IMAGE);
                // Example for a course: title "T", path "member/shareCourseView?courseId=" and id
                // "7" give "T" + baseUrl + that path + "7", with no space before the link.
                params.setText(title + ApiUrls.baseUrl + linkPath + articleId);
            } else if (QQ.NAME.equals(platform.getName())) {
                // QQ and QZone change only the share type; their text, title and image stay as
                // OnekeyShare filled them.
                params.setShareType(Platform.SHARE_WEBPAGE);
            } else if (QZone.NAME.equals(platform.getName())) {
                params.setShareType(Platform.SHARE_WEBPAGE);
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                // Weibo here is an image share with the same title-plus-link text as Facebook and
                // Twitter.
                params.setShareType(Platform.SHARE_IMAGE);
                params.setImageUrl(this.imageUrl);
                params.setText(this.title + ApiUrls.baseUrl + linkPath + articleId);
            }
        }
    }
}

// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare: show() lists the share platforms in a plain dialog;
// the picked platform gets ShareParams filled from the setters, passes them through the customize callback, and
// shares, which here ends in the platform's "not available" onError (no share service exists on this host). As the
// library's own theme does, a share without the app's callback answers the user itself: its error is shown as a toast.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;
    private String comment;
    private String site;
    private String siteUrl;
    private boolean silent;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final Platform[] platforms = new Platform[] {new Wechat(), new WechatMoments(), new SinaWeibo(), new QQ(),
                new QZone(), new Facebook(), new Twitter()};
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                share(platforms[which], context);
            }
        }).show();
    }

    private void share(Platform platform, final Context context) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_TEXT);
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        params.setImagePath(imagePath);
        params.setComment(comment);
        params.setSite(site);
        params.setSiteUrl(siteUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.setPlatformActionListener(callback != null ? callback : new PlatformActionListener() {
            public void onComplete(Platform p, int action, java.util.HashMap<String, Object> res) {
            }

            public void onError(Platform p, int action, Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            public void onCancel(Platform p, int action) {
            }
        });
        platform.share(params);
    }
}

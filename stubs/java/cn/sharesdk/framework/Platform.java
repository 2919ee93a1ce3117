// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.Platform (+ ShareParams): a named share platform. No
// platform client or service exists here, so share() answers through the listener's onError that the platform is
// not available. The last share asked of a platform is kept (lastShared), as that platform's client would receive it.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    public static Platform lastPlatform;
    public static ShareParams lastShared;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastPlatform = this;
        lastShared = params;
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + " is not available"));
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setComment(String comment) {
            params.put("comment", comment);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public Object get(String key) {
            return params.get(key);
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}

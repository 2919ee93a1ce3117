/*
 * Plain holder for one banner's title, link and image URL. ArticleBannerCallback fills it before
 * saving it to preferences, and BannerClickListener reads the title and link from it.
 */
package com.bralatix.login;

/**广告信息类*/
public final class BannerInfo {

    private String title;
    private String url;
    private String imageUrl;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

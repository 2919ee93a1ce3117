/*
 * Handles the two-item menu for a post. Item 0 posts the author's user id to followUrl, and item 1
 * posts the article id to collectUrl. Each request gets a callback that reads this listener's
 * adapter and shareData and flips the matching flag on success.
 */
package com.bralatix.Share;

import android.content.DialogInterface;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.util.HttpUtil;

final class ShareMenuClickListener implements DialogInterface.OnClickListener {
    final TopicAdapter adapter;
    final ShareData shareData;
    private String followUrl;
    private String collectUrl;

    ShareMenuClickListener(TopicAdapter adapter, ShareData shareData, String followUrl, String collectUrl) {
        this.adapter = adapter;
        this.shareData = shareData;
        this.followUrl = followUrl;
        this.collectUrl = collectUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes other than 0 and 1 fall through the switch and send no request.
        switch (which) {
            case 0:
                OkhttpRequest map = new OkhttpRequest();
                map.put("toUserId", shareData.getUserId());
                try {
                    HttpUtil.postJsonData(followUrl, map, new FollowRequestCallback(this, adapter.activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                OkhttpRequest request = new OkhttpRequest();
                request.put("shareArticleId", shareData.getShareArticleId());
                try {
                    HttpUtil.postJsonData(collectUrl, request, new CollectRequestCallback(this, adapter.activity));
                } catch (Exception e) {
                    // Likewise, a failed collect send only prints and leaves the collection flag
                    // as it was.
                    e.printStackTrace();
                }
                break;
        }
    }
}

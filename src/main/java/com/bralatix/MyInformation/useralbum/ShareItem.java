/*
 * Acts on the item-dialog choice for one share. Choice 0 posts the share's user id as toUserId to
 * blockUrl, choice 1 posts its shareArticleId to deleteArticleUrl, and any other choice does
 * nothing. Each request gets a response handler built from this item and the album activity.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.DialogInterface;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.util.HttpUtil;

final class ShareItem implements DialogInterface.OnClickListener {
    /**
     * Package-visible; both response handlers are handed this object.
     */
    final AlbumActivity.ShareListAdapter adapter;
    final ShareData shareData;
    private String blockUrl;
    private String deleteArticleUrl;

    ShareItem(AlbumActivity.ShareListAdapter shareListAdapter, ShareData sharedata, String s, String s1) {
        adapter = shareListAdapter;
        shareData = sharedata;
        blockUrl = s;
        deleteArticleUrl = s1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            default:
                break;

            case 0:
                OkhttpRequest okhttprequest = new OkhttpRequest();
                okhttprequest.put("toUserId", shareData.getUserId());
                // If posting throws, the stack trace is printed and the switch simply exits; the
                // same holds for the second choice.
                try {
                    HttpUtil.postJsonData(blockUrl, okhttprequest, new FollowResponseHandler(this, adapter.activity));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;

            case 1:
                OkhttpRequest request = new OkhttpRequest();
                request.put("shareArticleId", shareData.getShareArticleId());
                try {
                    HttpUtil.postJsonData(deleteArticleUrl, request, new CollectionResponseHandler(this, adapter.activity));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

/*
 * For shares whose id does not contain "-0000", asks for the image permission.
 * ShareFragmentPermissions then calls the fragment back with this share and image list. Ids with
 * the marker are ignored.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

import java.util.ArrayList;

final class SharePermissionClickListener implements View.OnClickListener {
    /**
     * This raw list reaches a parameter typed ArrayList<String>, so its elements must be Strings.
     */
    private ArrayList imageList;
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private ShareData shareData;

    SharePermissionClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, ShareData shareData, ArrayList imageList) {
        this.holder = holder;
        this.shareData = shareData;
        this.imageList = imageList;
    }

    @Override
    public final void onClick(View v) {
        if (!this.shareData.getShareArticleId().contains("-0000")) {
            ShareFragmentPermissions.requestImagePermission(this.holder.fragment, this.shareData, this.imageList);
        }
    }
}

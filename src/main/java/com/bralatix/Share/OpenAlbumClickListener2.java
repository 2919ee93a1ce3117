/*
 * Opens AlbumActivity for the author of a share when a view is clicked, passing the author's id,
 * name, avatar and user type.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.Share.ConcentrationChildFragment.ConcentrationChildFragmentHost;

final class OpenAlbumClickListener2 implements View.OnClickListener {
    private ConcentrationChildFragmentHost owner;
    private ShareData shareData;

    OpenAlbumClickListener2(ConcentrationChildFragmentHost owner, ShareData shareData) {
        this.owner = owner;
        this.shareData = shareData;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", shareData.getUserId());
        bundle.putString("userName", shareData.getUserName());
        bundle.putString("avatar", shareData.getAvatar());
        bundle.putInt("userType", shareData.getUserType());

        intent.putExtras(bundle);
        // Started from the owner's context without a request code, unlike the comment listeners,
        // so no result comes back to a fragment.
        owner.context.startActivity(intent);
    }
}

/*
 * Opens AlbumActivity for a share's author. It reads the author's id, name, avatar and user type
 * from the ShareData at click time, so later edits to that object are carried along.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class OpenAlbumClickListener implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private ShareData shareData;

    OpenAlbumClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, ShareData shareData) {
        this.holder = holder;
        this.shareData = shareData;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.holder.context, AlbumActivity.class);
        // Extras are looked up by key, so a key renamed here must be renamed wherever these values
        // are read.
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.shareData.getUserId());
        bundle.putString("userName", this.shareData.getUserName());
        bundle.putString("avatar", this.shareData.getAvatar());
        bundle.putInt("userType", this.shareData.getUserType());
        intent.putExtras(bundle);
        // This is a plain start with no request code, unlike the comment screens, which are opened
        // for result 177.
        this.holder.context.startActivity(intent);
    }
}

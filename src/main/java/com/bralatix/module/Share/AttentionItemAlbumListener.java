/*
 * Opens AlbumActivity for the follower of a clicked row, passing the user id, name, avatar and
 * user type as extras.
 */
package com.bralatix.module.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.Follower;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AttentionItemAlbumListener implements View.OnClickListener {
    private AttentionAdapter adapter;
    private Follower follower;

    AttentionItemAlbumListener(AttentionAdapter adapter, Follower follower) {
        this.adapter = adapter;
        this.follower = follower;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // Type 1, which AttentionListActivity gives its first page, sends the follower's toUserId;
        // any other type sends userId. Both go under the key userId, so the album reads a single
        // key either way.
        if (this.adapter.listType == 1) {
            String toUserId = this.follower.getToUserId();
            bundle.putString("userId", toUserId);
        } else {
            String userId = this.follower.getUserId();
            bundle.putString("userId", userId);
        }
        String userName = this.follower.getUserName();
        bundle.putString("userName", userName);
        String avatar = this.follower.getAvatar();
        bundle.putString("avatar", avatar);
        int userType = this.follower.getUserType();
        bundle.putInt("userType", userType);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}

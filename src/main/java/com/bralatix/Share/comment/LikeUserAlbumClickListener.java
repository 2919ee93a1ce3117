/*
 * Opens the album page of one user from the like list. On each tap it reads that entry's id, name
 * and avatar from the adapter's likeList at the stored index.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.LikeData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class LikeUserAlbumClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;
    private int position;

    LikeUserAlbumClickListener(CommentListActivity.CommentAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // The index must still be valid in likeList when the tap arrives.
        bundle.putString("userId", this.holder.likeList.get(this.position).getUserId());
        bundle.putString("userName", this.holder.likeList.get(this.position).getUserName());
        bundle.putString("avatar", this.holder.likeList.get(this.position).getAvatar());
        // The user type is always sent as 0 for like entries.
        bundle.putInt("userType", 0);
        intent.putExtras(bundle);
        this.holder.context.startActivity(intent);
    }
}

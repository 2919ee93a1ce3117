/*
 * Click handler that starts AttentionListActivity with the adapter's user id under
 * intent_extra_userId, reading userData when the click happens; it behaves the same as
 * AttentionCountClickListener.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.module.Share.AttentionListActivity;

final class AttentionListClickListener
        implements android.view.View.OnClickListener {
    private AlbumActivity.ShareListAdapter holder;

    AttentionListClickListener(AlbumActivity.ShareListAdapter shareListAdapter) {
        holder = shareListAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(holder.activity, AttentionListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_extra_userId", holder.userData.getUserId());
        intent.putExtras(bundle);
        holder.activity.startActivity(intent);
    }
}

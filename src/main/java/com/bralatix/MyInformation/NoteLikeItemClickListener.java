/*
 * Handles a click on a like row: it opens CommentListActivity with the like's userId and avatar, a
 * type of 3 and an islike flag of 1, then plays a slide-in transition.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.ble.R;

final class NoteLikeItemClickListener implements View.OnClickListener {
    private NoteActivity.LikeAdapter item;
    private int position;

    NoteLikeItemClickListener(NoteActivity.LikeAdapter item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(item.activity,CommentListActivity.class);
        if (item.activity.likes.get(position).userId != null) {
            intent.putExtra("shareArticleId", item.activity.likes.get(position).userId);
        }

        if (item.activity.likes.get(position).headUrl != null) {
            intent.putExtra("avatar", item.activity.likes.get(position).headUrl);
        }
        intent.putExtra("type", 3);
        // The islike extra is what sets this launch apart from the comment-row launch, which sends
        // the same type 3 without it.
        intent.putExtra("islike", 1);
        item.activity.startActivity(intent);
        item.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}

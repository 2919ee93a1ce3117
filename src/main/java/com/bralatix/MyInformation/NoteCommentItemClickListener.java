/*
 * Handles a click on a comment row: it opens CommentListActivity with the comment's userId and
 * avatar as extras plus a type of 3, then plays a slide-in transition.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.ble.R;

final class NoteCommentItemClickListener implements View.OnClickListener {
    private NoteActivity.CommentAdapter item;
    private int position;

    NoteCommentItemClickListener(NoteActivity.CommentAdapter adapter, int position) {
        this.item = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(item.activity,CommentListActivity.class);
        // userId holds the value NoteLikeListCallback parsed from "shareArticleId", so it is sent
        // back under that extra name.
        if (item.activity.comments.get(position).userId != null) {
            intent.putExtra("shareArticleId", item.activity.comments.get(position).userId);
        }

        if (item.activity.comments.get(position).headUrl != null) {
            intent.putExtra("avatar", item.activity.comments.get(position).headUrl);
        }
        intent.putExtra("type", 3);
        item.activity.startActivity(intent);
        item.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}

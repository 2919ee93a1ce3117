/*
 * Updates the comment and like panels of NoteActivity on the main thread after
 * NoteLikeListCallback has refilled their lists. Message 1 updates the comment icon and the
 * empty-comments layout, and message 2 updates the like icon and the empty-likes layout. Each
 * empty layout is shown only when its list is empty and its list view is visible.
 */
package com.bralatix.MyInformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class NoteActivityHandler extends Handler {
    private NoteActivity activity;

    NoteActivityHandler(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what==0) {

        }else if (msg.what==1) {
            if (activity.hasComments) {
                activity.commentIcon.setVisibility(View.VISIBLE);
            }else {
                activity.commentIcon.setVisibility(View.GONE);
            }

            // For example, with zero comments but the comment list view hidden, the empty layout
            // is set to GONE.
            if (activity.comments.size()==0 && activity.commentListView.getVisibility()==View.VISIBLE) {
                activity.noCommentLayout.setVisibility(View.VISIBLE);
            }else {
                activity.noCommentLayout.setVisibility(View.GONE);
            }
        }else if (msg.what==2) {
            if (activity.hasLikes) {
                activity.likeIcon.setVisibility(View.VISIBLE);
                activity.noLikeLayout.setVisibility(View.GONE);
            }else {
                activity.likeIcon.setVisibility(View.GONE);
                if (activity.likeListView.getVisibility()==View.VISIBLE) {
                    activity.noLikeLayout.setVisibility(View.VISIBLE);
                }
            }

            // This check runs after the hasLikes branch and sets noLikeLayout last, so its result
            // is the visibility that remains.
            if (activity.likes.size()==0 && activity.likeListView.getVisibility()==View.VISIBLE) {
                activity.noLikeLayout.setVisibility(View.VISIBLE);
            }else {
                activity.noLikeLayout.setVisibility(View.GONE);
            }
        }
    }
}

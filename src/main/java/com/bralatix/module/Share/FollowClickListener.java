/*
 * When a follower row is clicked, records its position in the fragment and sends a follow or
 * unfollow request for that user. The request is chosen by the follower's isFollowing flag: 0
 * sends following, any other value sends cancelFollowing.
 */
package com.bralatix.module.Share;

import com.bralatix.HttpConnect.Api.ShareApiManager;
import com.bralatix.JavaBean.Share.Follower;
import com.bralatix.Share.CommentListAdapter;

final class FollowClickListener implements CommentListAdapter.OnCommentItemClickListener {
	private AttentionFragment fragment;

	 FollowClickListener(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int position) {
		// Clicks arriving before the list is loaded, or at a position past its end, are ignored.
		if (fragment.followers != null && position < fragment.followers.size()) {
			fragment.currentPosition = position;
			final Follower follower = fragment.followers.get(position);
			if (follower.getIsFollowing() == 0) {//未关注
				fragment.sendRequest(ShareApiManager.following(follower.getToUserId()));
			} else {//已关注
				fragment.sendRequest(ShareApiManager.cancelFollowing(follower.getToUserId()));
			}
		}
	}
}

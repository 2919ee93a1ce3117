/*
 * On pull-to-refresh, asks the fragment to send a getFollowers request for the user and page given
 * at construction. Page is not changed here, so every refresh asks for that same page.
 */
package com.bralatix.module.Share;

import com.bralatix.HttpConnect.Api.ShareApiManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

final class FollowersRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
	private AttentionFragment fragment;
	private int page;
	private String userId;

	FollowersRefreshListener(AttentionFragment fragment, String userId, int page) {
		this.fragment = fragment;
		this.userId = userId;
		this.page = page;
	}

	@Override

	public final void onRefresh(RefreshLayout refreshLayout) {
		fragment.sendRequest(ShareApiManager.getFollowers(userId, page));
	}
}

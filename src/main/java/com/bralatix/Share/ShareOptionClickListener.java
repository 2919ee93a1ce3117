/*
 * Click handler for the follow/favorite option of a shared topic. It keeps the follow and favorite
 * endpoints chosen by its creator. Unless the article id contains "-0000", it passes them with the
 * ShareData to ShareFragmentPermissions.requestPhoneStatePermission on the host's fragment.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

/**
 * 此类描述的是：话题关注或取消收藏
 */
final class ShareOptionClickListener implements View.OnClickListener {
	private ConcentrationChildFragment.ConcentrationChildFragmentHost host;
	
	private ShareData data;
	private String followUrl;
	private String collectUrl;
	
	
	
	ShareOptionClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost _host, ShareData _shareData, String _followUrl, String _collectUrl) {
		super();
		this.host = _host;
		this.data = _shareData;
		this.followUrl = _followUrl;
		this.collectUrl = _collectUrl;
	}



	@Override
	public void onClick(View v) {
		//系统推荐话题id是0000，避免用户点击收藏系统话题
		if(!this.data.getShareArticleId().contains("-0000")){
			ShareFragmentPermissions.requestPhoneStatePermission(host.fragment, data,followUrl,collectUrl);
		}
	}
}

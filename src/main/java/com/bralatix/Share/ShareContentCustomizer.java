/*
 * Fills share parameters in the share SDK's one-key flow for each of seven listed platforms. It
 * sets the image share type and passes the stored path as both image URL and local image path.
 * Other platforms are left unchanged. If setImagePath has not been called, null is passed.
 */
package com.bralatix.Share;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareContentCustomizer implements ShareContentCustomizeCallback {
	private String imagePath;
	public void setImagePath(String path)
	{
		this.imagePath = path;
	}
	/**
	 * Each branch sets the same three values; only their order differs.
	 */
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		new StringBuilder("GAIBIAN").append(imagePath);
        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
        	paramsToShare.setShareType(Platform.SHARE_IMAGE);
        	paramsToShare.setImageUrl(imagePath);
        	paramsToShare.setImagePath(imagePath);
        	
        } 
        else if (Facebook.NAME.equals(platform.getName()) || Twitter.NAME.equals(platform.getName())) {
        	paramsToShare.setImageUrl(imagePath);
        	paramsToShare.setShareType(Platform.SHARE_IMAGE);
        	paramsToShare.setImagePath(imagePath);
        } 
        else if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName())) {
        	paramsToShare.setShareType(Platform.SHARE_IMAGE);
			paramsToShare.setImagePath(imagePath);
			paramsToShare.setImageUrl(imagePath);
        } 
        else if(SinaWeibo.NAME.equals(platform.getName()))
        {
        	paramsToShare.setShareType(Platform.SHARE_IMAGE);
        	paramsToShare.setImageUrl(imagePath);
        	paramsToShare.setImagePath(imagePath);
        	
        }
    }

}

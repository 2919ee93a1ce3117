/*
 * Opens the one-key share panel for a goods item, with its name as text, its image, and a goods
 * page link built from the id, then lets a callback adjust the content per platform. share stores
 * the shop name string in a static field that the callback reads for Wechat shares, so the value
 * from the latest call is the one used.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;

public final class ShareUtil
{
	public static void share(Context context, String name, String imageUrl, String id)
	{
		shopName = context.getString(R.string.myinformation_main_shop);
		// Sharing goes ahead when either the name or the image URL is non-empty. When both are
		// null or empty, a toast is shown instead.
		if ((name != null) && (!name.equals("")) || ((imageUrl != null) && (!imageUrl.equals(""))))
		{
			ShareSDK.initSDK(context);
			OnekeyShare sk = new OnekeyShare();
			sk.setTitle("");// 设置share标题
			sk.setTitleUrl("http://shop.example/getGoodsInfo?goodsInfoId="+id);
			sk.setText(name);
			sk.setUrl("http://shop.example/getGoodsInfo?goodsInfoId="+id);
			sk.setImageUrl(imageUrl);
			sk.setComment("");
			sk.setSilent(false);

			ShareContentCallback comment = new ShareContentCallback();
			comment.setShareData(imageUrl, name, id);
			sk.setShareContentCustomizeCallback(comment);
			
			sk.show(context);
		}
		else
		{
			Toast.makeText(context, context.getString(R.string.src_sharenull),
					Toast.LENGTH_SHORT).show();
		}
	}

	public static final class ShareContentCallback implements ShareContentCustomizeCallback
	{
		private String imageUrl;
		private String shareArticleId;
		private String shareText;

		public void setShareData(String imageUrl,String shareText,String shareArticleId)
		{
			this.imageUrl = imageUrl;
			this.shareText =shareText;
			this.shareArticleId = shareArticleId;
		}
		@Override
		public void onShare(Platform platform, Platform.ShareParams shareParams)
		{
			new StringBuilder("GAIBIAN").append(imageUrl);
			// Wechat friends and Moments get a webpage share titled with the shop name.
			if (Wechat.NAME.equals(platform.getName())
					|| WechatMoments.NAME.equals(platform.getName()))
			{
				shareParams.setShareType(Platform.SHARE_WEBPAGE);
				shareParams.setImageUrl(imageUrl);
				shareParams.setTitle(shopName);
				shareParams.setText(shareText);
			}
			else if (Facebook.NAME.equals(platform.getName())
					|| Twitter.NAME.equals(platform.getName()))
			{
				// Facebook and Twitter get an image share. Its text is the goods name followed by
				// a share link built from ApiUrls.baseUrl and the id.
				shareParams.setImageUrl(imageUrl);
				shareParams.setShareType(Platform.SHARE_IMAGE);
				shareParams.setText(shareText+ApiUrls.baseUrl+ "member/shareArticleView?shareArticleId="+ shareArticleId);
			}
			else if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName()))
			{
				// QQ and QZone only switch to a webpage share and keep the panel's other fields.
				shareParams.setShareType(Platform.SHARE_WEBPAGE);
			}
			else if (SinaWeibo.NAME.equals(platform.getName()))
			{

				// SinaWeibo gets the same image share and text as Facebook and Twitter. Any
				// platform not listed keeps the content set in share.
				shareParams.setShareType(Platform.SHARE_IMAGE);
				shareParams.setImageUrl(imageUrl);
				shareParams.setText(shareText + ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + shareArticleId);
			}
		}
	}

	private static String shopName = "";
}

/*
 * Parses the collect/uncollect reply into ErrorNodeMessage and shows its message whatever the
 * code. On "N00000" it flips the item's isCollection flag between 0 and 1.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.google.gson.Gson;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

/** 收藏JSON回调处理 */
final class CollectionResponseHandler extends RequestCallback {
	private ShareItem item;

	CollectionResponseHandler(ShareItem share_item, Context context) {
		super(context);
		item = share_item;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(Request error) {
	}

	@Override
	public final void onSuccess(String message) {
		ErrorNodeMessage errorNodeMessage = new Gson().fromJson(message, ErrorNodeMessage.class);
		ToastUtil.showToast(item.adapter.activity,errorNodeMessage.message);
		if ("N00000".equals(errorNodeMessage.code)) {
			// Any value other than 0 counts as collected and becomes 0. A reply without "N00000"
			// leaves the flag unchanged.
			if (item.shareData.getIsCollection() == 0) {
				item.shareData.setIsCollection(1);
			} else {// 已收藏点击则取消收藏
				item.shareData.setIsCollection(0);
			}
		}
	}
}

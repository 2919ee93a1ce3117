package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.facebook.common.internal.e;

final class AvatarLoadListener2 extends com.a.a.b.f.c_2 {
	private MemberListAdapter adapter;
	private String avatarUrl;
	private ImageView avatarView;

	AvatarLoadListener2(MemberListAdapter adapter, String avatarUrl, ImageView avatarImageView) {
		super();
		this.adapter = adapter;
		this.avatarUrl = avatarUrl;
		this.avatarView = avatarImageView;
	}

	@Override
	public final void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
		if (this.avatarUrl.equals(this.avatarView.getTag())) {
			ImageView localImageView = this.avatarView;
			e.e(adapter.activity);
			localImageView.setImageBitmap(e.a(paramBitmap, 45));
		}
	}
}

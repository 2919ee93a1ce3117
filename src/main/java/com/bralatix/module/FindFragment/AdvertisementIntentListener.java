/*
 * Opens the advertisement's URL with an ACTION_VIEW intent started through the fragment, so the
 * system picks an app that handles that URI.
 */
package com.bralatix.module.FindFragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bralatix.JavaBean.Find.Advertisement;

final class AdvertisementIntentListener implements View.OnClickListener {
	private FindFragment fragment;
	private Advertisement advertisement;
	
	AdvertisementIntentListener(FindFragment fragment, Advertisement advertisement) {
		this.fragment = fragment;
		this.advertisement = advertisement;
	}
	
	@Override
	public final void onClick(View view) {
		// The URL is read when the click happens, not when the listener is built.
		Uri uri = Uri.parse(advertisement.getUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		fragment.startActivity(intent);
	}
}

/*
 * Turns a click into an ACTION_VIEW intent for the advertisement's URL, started through the
 * fragment so the system chooses the app that handles it.
 */
package com.bralatix.module.FindFragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bralatix.JavaBean.Find.Advertisement;

final class AdvertisementUrlListener implements View.OnClickListener {
	private FindFragment fragment;
	private Advertisement advertisement;
	
	AdvertisementUrlListener(FindFragment fragment, Advertisement advertisement) {
		this.fragment = fragment;
		this.advertisement = advertisement;
	}
	
	@Override
	public final void onClick(View view) {
		// Uri.parse accepts any string as given, so the URL goes out exactly as the advertisement
		// holds it.
		Uri uri = Uri.parse(advertisement.getUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		fragment.startActivity(intent);
	}
}

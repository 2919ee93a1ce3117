/*
 * Opens an advertisement inside the app's WebViewActivity instead of an external app, passing the
 * advertisement's title and URL under the extras "title" and "url".
 */
package com.bralatix.module.FindFragment;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Find.Advertisement;
import com.bralatix.MyInformation.WebViewActivity;

final class AdvertisementWebListener implements View.OnClickListener {
	private AdvertisementPagerAdapter pagerAdapter;
	private Advertisement advertisement;
	
	AdvertisementWebListener(AdvertisementPagerAdapter pagerAdapter, Advertisement advertisement) {
		this.pagerAdapter = pagerAdapter;
		this.advertisement = advertisement;
	}
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public final void onClick(View view) {
		// The fragment is reached through the pager adapter that created this listener, so the
		// intent uses whatever activity the fragment is attached to at click time.
		Intent intent = new Intent(pagerAdapter.fragment.getActivity(), WebViewActivity.class);
		intent.putExtra("title", advertisement.getTitle());
		intent.putExtra("url", advertisement.getUrl());
		pagerAdapter.fragment.startActivity(intent);
	}
}

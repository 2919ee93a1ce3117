/*
 * Supplies one center-cropped image page per advertisement in the fragment's list. Each page is
 * built when the pager asks for it and removed when the pager destroys it. A page whose
 * advertisement has a non-null, non-empty URL opens that URL in the in-app web view when clicked.
 */
package com.bralatix.module.FindFragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.Find.Advertisement;

final class AdvertisementPagerAdapter extends PagerAdapter {
	final FindFragment fragment;
	
	AdvertisementPagerAdapter(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public final int getCount() {
		// A null list counts as zero pages.
		return fragment.advertisements != null ? fragment.advertisements.size() : 0;
	}
	
	@Override
	public final Object instantiateItem(View view, int position) {
		SimpleDraweeView simpleDraweeView = new SimpleDraweeView(fragment.getActivity());
		simpleDraweeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Reads the fragment's current list, so position must be valid for that list at this
		// moment.
		Advertisement advertisement = fragment.advertisements.get(position);
		simpleDraweeView.setImageURI(advertisement.getFileUrl());
		if (advertisement.getUrl() != null && !advertisement.getUrl().isEmpty())
			simpleDraweeView.setOnClickListener(new AdvertisementWebListener(this, advertisement));
		((ViewPager) view).addView(simpleDraweeView);
		return simpleDraweeView;
	}
	
	@Override
	public final int getItemPosition(Object object) {
		// The base implementation reports POSITION_UNCHANGED, so notifyDataSetChanged does not
		// rebuild pages that already exist.
		return super.getItemPosition(object);
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}

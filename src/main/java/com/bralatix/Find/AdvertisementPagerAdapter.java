/*
 * Feeds the advertisement pager from FindFragment's advertisements list, one image page per ad.
 * Each page is an ImageView loaded from the ad's file URL through the fragment's image loader. It
 * gets a click listener for its position, is added to the pager, and is returned as its own key.
 */
package com.bralatix.Find;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class AdvertisementPagerAdapter extends PagerAdapter {

    final FindFragment fragment;

    AdvertisementPagerAdapter(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, which instantiateItem returns, so an identity check
        // matches them.
        return view == object;
    }

    @Override
    public int getCount() {
        return fragment.advertisements.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView image = new ImageView(fragment.getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewPager adViewPager = (ViewPager) container;
        fragment.imageLoader.displayImage(fragment.advertisements.get(position).getFileUrl(), image, fragment.imageOptions);
        image.setOnClickListener(new AdvertisementClickListener(this, position));
        adViewPager.addView(image);
        return image;
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the default result, so pages already built are not recreated when
        // notifyDataSetChanged runs.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}

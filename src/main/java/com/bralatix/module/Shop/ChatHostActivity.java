package com.bralatix.module.Shop;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 商城头部广告栏的页面适配器
 */
final class ChatHostActivity extends PagerAdapter {

    final ShopFragment fragment;

    ChatHostActivity(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}

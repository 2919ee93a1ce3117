/*
 * Supplies the product detail carousel with one image view per URL in the page's imageUrls list,
 * loaded through the page's image loader. The page count always follows that list's size, so
 * whoever changes the list must notify this adapter.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图片显示适配器
 */
final class CampusGoodImagePagerAdapter extends PagerAdapter
{
    private CampusGoodDetailActvity activity;

    CampusGoodImagePagerAdapter(CampusGoodDetailActvity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        // Each page's key object is its own ImageView, so a view matches only the object it was
        // returned as.
        return view == object;
    }

    @Override
    public final int getCount()
    {
        return activity.imageUrls.size();
    }

    @Override
    public final Object instantiateItem(View container, int position)
    {
        // 初始化轮播图片容器
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 设置图片内容
        activity.imageLoader.displayImage(activity.imageUrls.get(position), imageView, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
        ((ViewPager) container).addView(imageView);
        // The loader fills the view using null options, meaning its configured defaults; the view
        // is added to the pager before being returned as the page's key.
        return imageView;
    }

    @Override
    public final int getItemPosition(Object object)
    {
        // The default result keeps pages that are already built in place when the data set
        // changes, rather than recreating them.
        return super.getItemPosition(object);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }
}

/*
 * Full-screen image viewer that pages through an array of image URLs, one ImageDetailFragment per
 * page. The intent supplies "image_urls" and a starting "image_index". A page indicator is kept in
 * pageCount and indicator, which ImagePageChangeListener can update. The current position is saved
 * and restored across recreation.
 */
package com.bralatix.Share.picRead;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.ByteUtils;
import com.bralatix.util.CommonActivity2;

public class ImagePagerActivity extends CommonActivity2 {

	int pageCount;
	TextView indicator;
    HackyViewPager pager;
	private int startIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // 设置内容为一个ViewPager布局
		setContentView(R.layout.image_detail_pager);

        // API 19 及以上时配置状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // ByteUtils.setStatusBarColor runs only on API 19 and above.
            ByteUtils.setStatusBarColor(this);
		}

        // 取得需要显示的图片的序号
		startIndex = getIntent().getIntExtra("image_index", 0);

        // 图片的链接
		String[] imageUrls = getIntent().getStringArrayExtra("image_urls");

        // 取得缓冲层 ViewPager 对象
		pager = (HackyViewPager) findViewById(R.id.pager);
        // 实例化一个 ImagePagerAdapter 并赋值给 ViewPager
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		// A null "image_urls" extra gives an adapter with zero pages.
		pager.setAdapter(mAdapter);

        // 缓冲的页面的数量
		pager.setOffscreenPageLimit(9);

        // 页码提示
		indicator = (TextView) findViewById(R.id.indicator);

        // 设置TextView的值
		String text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
		// The indicator starts at page 1 of the total. With exactly one image it is blank; with
		// zero images it still shows "1" of 0.
		pageCount = pager.getAdapter().getCount();
		if (pageCount == 1) {
			text = "";
		}
		indicator.setText(text);

        // 添加监听器
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		// A saved position overrides the intent's index, so rotation keeps the page the user was
		// on.
		if (savedInstanceState != null) {
            // 页面置为上次状态的位置
			startIndex = savedInstanceState.getInt("STATE_POSITION");
		}
        // 设置当前缓冲层要显示的位置
		pager.setCurrentItem(startIndex);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The current page is stored under the key that onCreate reads back.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

	final class ImagePagerAdapter extends FragmentStatePagerAdapter {

		private String[] urls;

		public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
			super(fm);
			this.urls = fileList;
		}

		@Override
		public final int getCount() {
			// A null URL array counts as zero pages, so getItem is never called for it.
			return urls == null ? 0 : urls.length;
		}

		@Override
		public final Fragment getItem(int position) {
			String url = urls[position];
			// FragmentStatePagerAdapter may destroy and recreate pages; each new fragment gets its
			// URL again through newInstance arguments.
			return ImageDetailFragment.newInstance(url);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

/*
 * Decides at launch whether to show a three-page onboarding pager or go straight to LoadActivity.
 * When AppPreferences reports restorable login info, or that the guide was already shown, it
 * starts LoadActivity and finishes without setting a layout. Otherwise it builds three pages from
 * one layout, each with a different background. The skip button and a tap on the last page hand
 * control to listener objects. enterLoadActivity records the guide as shown before moving on, so
 * later launches skip it.
 */
package com.bralatix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bralatix.ble.R;
import com.bralatix.util.AppPreferences;

import java.util.ArrayList;

public class GuideActivity extends Activity {

	private ViewPager viewPager; // 对应的viewPager
	private ArrayList<View> pageViews; // 滑动页面

	private Button loginButton;
	private ViewListPagerAdapter viewPageAdapter;

	private View page1View;
	private View page2View;
	private View page3View;

	AppPreferences guideSettings;
	/**
	 * Index of the selected pager page, kept current by GuidePageChangeListener; it starts at the
	 * first page.
	 */
	int currentPage = 0;

	// 结束引导，进入加载页
	static void enterLoadActivity(GuideActivity activity) {
		// The flag is saved before the activity finishes, so the next launch takes the
		// isGuideShown branch.
		activity.guideSettings.setGuideShown();
		Intent intent = new Intent();
		intent.setClass(activity, LoadActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent();
		// 取得存放开机启动activity的对象
		guideSettings = new AppPreferences(this);

		// A pending cache-delete flag is cleared on every launch, before any branch is chosen.
		if (guideSettings.isCacheDeleteEnabled()) {
			guideSettings.disableCacheDelete();
		}

		// Restorable login info is checked before the guide-shown flag; either one leads to
		// LoadActivity.
		if (guideSettings.restoreLoginInfo()) {
			i.setClass(GuideActivity.this, LoadActivity.class);
			startActivity(i);
			finish();

		} else if (guideSettings.isGuideShown()) {
			i.setClass(GuideActivity.this, LoadActivity.class);
			startActivity(i);
			finish();
		} else {
			// 如果没有启动过，就显示引导页
			setContentView(R.layout.activity_guide);

			LayoutInflater mInflater = LayoutInflater.from(this);

			pageViews = new ArrayList<View>();

			page1View = mInflater.inflate(R.layout.guide_view, null);
			RelativeLayout layoutPage1 = (RelativeLayout) page1View
					.findViewById(R.id.back);
			layoutPage1.setBackgroundResource(R.drawable.guide_page_background_1);

			page2View = mInflater.inflate(R.layout.guide_view, null);
			RelativeLayout layoutPage2 = (RelativeLayout) page2View
					.findViewById(R.id.back);
			layoutPage2.setBackgroundResource(R.drawable.guide_page_background_2);

			page3View = mInflater.inflate(R.layout.guide_view, null);
			RelativeLayout layoutPage3 = (RelativeLayout) page3View
					.findViewById(R.id.back);
			layoutPage3.setBackgroundResource(R.drawable.guide_page_background_3);
			// Only the third page gets a click listener; the first two pages respond to swipes
			// alone.
			page3View.setOnClickListener(new GuideConditionalSkipListener(
					GuideActivity.this));

			pageViews.add(page1View);
			pageViews.add(page2View);

			pageViews.add(page3View);
			loginButton = (Button) findViewById(R.id.loginImageButton);

			viewPager = (ViewPager) findViewById(R.id.viewpager);

			findViewById(R.id.page1);
			findViewById(R.id.page2);
			findViewById(R.id.page3);
			findViewById(R.id.loginLinearLayout);

			viewPageAdapter = new ViewListPagerAdapter(pageViews);
			viewPageAdapter.notifyDataSetChanged();
			viewPager.setOnPageChangeListener(new GuidePageChangeListener());
			viewPager.setAdapter(viewPageAdapter);

			loginButton.setOnClickListener(new GuideSkipListener(
					GuideActivity.this));

		}
	}

	public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private GuideActivity guideActivity = GuideActivity.this;

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public final void onPageScrollStateChanged(int state) {

		}

		@Override
		public final void onPageSelected(int position) {

			// Only the selected index is tracked; the scroll-progress and scroll-state callbacks
			// are left empty.
			guideActivity.currentPage = position;

		}
	}

}

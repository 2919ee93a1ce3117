/*
 * Task screen with three tabs (all, mine, finished), each backed by a TaskListFragment in a
 * ViewPager, plus a place label that sets the region for the first tab. onCreate restores the
 * stored region names and codes, shows them through updatePlaceText and passes the codes to the
 * first fragment. A tab tap sets currentTab, redraws the highlight through updateTabs and moves
 * the pager. A region returned in onActivityResult is saved with saveLocation and reloads only the
 * first fragment.
 */
package com.bralatix.SCVFriends;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.Play.TaskListFragment;
import com.bralatix.ble.R;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CommonActivity2;

import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends CommonActivity2 implements View.OnClickListener {
	private LinearLayout allPlayLayout, myPlayLayout, finishPlayLayout;
	private TextView allPlayText, myPlayText, finishPlayText;
	private View allPlayIndicator, myPlayIndicator, finishPlayIndicator;

	private ImageButton backButton;
	TaskListFragment allFragment;
	private TaskListFragment myFragment, finishFragment;
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private PlayPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * One-based tab number: tabs 1, 2 and 3 match pager pages 0, 1 and 2.
	 */
	int currentTab = 1;
	TextView placeText;
	/**
	 * Defaults until onCreate reads the stored region. updatePlaceText treats "000000" in a code
	 * field as not set.
	 */
	String cityName = "", provinceName = "", districtName = "", townName = "", cityCode = "000000", districtCode = "000000",
		regionCode = "000000", countryCode = "000000";
	Handler handler = new RegionMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_play);

		placeText = (TextView) findViewById(R.id.place);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		myPlayLayout = (LinearLayout) findViewById(R.id.myplay);

		allPlayLayout = (LinearLayout) findViewById(R.id.allplay);
		finishPlayLayout = (LinearLayout) findViewById(R.id.finishplay);

		myPlayText = (TextView) findViewById(R.id.myplaytx);
		allPlayText = (TextView) findViewById(R.id.allplaytx);
		finishPlayText = (TextView) findViewById(R.id.finishplaytx);

		myPlayIndicator = findViewById(R.id.myplayly);
		allPlayIndicator = findViewById(R.id.allplayly);
		finishPlayIndicator = findViewById(R.id.finishplayly);

		viewPager = (ViewPager) findViewById(R.id.vp);
		// Runs before the pager exists; the starting value 1 of currentTab highlights the first
		// tab.
		updateTabs();

		/* Stored region: names first, codes second, each joined by ':' */
		String[] region = new AppPreferences(this).getRegion();
		String[] regionCodes;
		String[] regionNames;
		// getRegion must return at least two entries. A part that does not split into exactly four
		// pieces is replaced by a fixed four-piece default, so the index reads below stay in
		// range.
		regionNames = region[0].split(":");
		regionCodes = region[1].split(":");

		if (regionNames.length != 4) {
			regionNames = "全部:全部:全部:全部".split(":");
		}

		if (regionCodes.length != 4) {
			regionCodes = "000000:000000:000000:000000".split(":");
		}

		// Names and codes are matched by position; saveLocation writes them back in the same
		// order.
		cityName = regionNames[0];
		provinceName = regionNames[1];
		districtName = regionNames[2];
		townName = regionNames[3];
		countryCode = regionCodes[0];
		regionCode = regionCodes[1];
		cityCode = regionCodes[2];
		districtCode = regionCodes[3];

		updatePlaceText(countryCode, regionCode, cityCode, districtCode,
			cityName, provinceName, districtName, townName);

		// Only the first fragment receives region codes; the other two get only their Flag, 2 and
		// 3.
		allFragment = new TaskListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("Flag", 1);
		bundle.putString("ccoun", countryCode);
		bundle.putString("cp", regionCode);
		bundle.putString("cc", cityCode);
		bundle.putString("ca", districtCode);
		allFragment.setArguments(bundle);
		fragments.add(allFragment);

		myFragment = new TaskListFragment();
		Bundle myTasksArgs = new Bundle();
		myTasksArgs.putInt("Flag", 2);
		myFragment.setArguments(myTasksArgs);

		finishFragment = new TaskListFragment();
		Bundle finishedTasksArgs = new Bundle();
		finishedTasksArgs.putInt("Flag", 3);
		finishFragment.setArguments(finishedTasksArgs);

		// The list order (all, mine, finished) must match the tab numbers, because a tab tap moves
		// the pager to currentTab - 1.
		fragments.add(myFragment);
		fragments.add(finishFragment);

		pagerAdapter = new PlayPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		// With three pages, a limit of 2 keeps every page alive, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PlayPageChangeListener(this));

		backButton.setOnClickListener(this);

		allPlayLayout.setOnClickListener(this);
		myPlayLayout.setOnClickListener(this);
		finishPlayLayout.setOnClickListener(this);

		placeText.setOnClickListener(this);
	}

	/**
	 * Reads the activity's fragments list on every call, so getCount follows whatever the list
	 * holds at that moment.
	 */
	final class PlayPagerAdapter extends FragmentPagerAdapter {
		private PlayActivity activity;

		public PlayPagerAdapter(FragmentManager fragment) {
			super(fragment);
			activity = PlayActivity.this;
		}

		@Override
		public final Fragment getItem(int position) {
			return activity.fragments.get(position);
		}

		@Override
		public final int getCount() {
			return activity.fragments.size();
		}
	}

	/**
	 * Passes names first, then codes, in the order onCreate reads them back.
	 */
	public final void saveLocation() {
		AppPreferences preferences = new AppPreferences(this);

		preferences.setRegion(cityName, provinceName, districtName, townName,
			countryCode, regionCode, cityCode, districtCode);
	}

	@Override
	public final void onClick(View v) {
		Dialog dialog;

		switch (v.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.place:
				// Offers three choices, taken from the src_all, src_china and src_other strings,
				// in the AlertDialogCustom style; RegionPickerListener handles the pick.
				Context contextThemeWrappers = new ContextThemeWrapper(this,
					R.style.AlertDialogCustom);

				dialog = new AlertDialog.Builder(contextThemeWrappers).setItems(
					new String[] { getString(R.string.src_all),
						getString(R.string.src_china),
						getString(R.string.src_other) },
					new RegionPickerListener(this)).create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				break;
			case R.id.allplay:
				currentTab = 1;
				updateTabs();
				viewPager.setCurrentItem(currentTab - 1);
				break;
			case R.id.myplay:
				currentTab = 2;
				updateTabs();
				viewPager.setCurrentItem(currentTab - 1);
				break;
			case R.id.finishplay:
				currentTab = 3;
				updateTabs();
				viewPager.setCurrentItem(currentTab - 1);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
		Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 777:
				// A result with data replaces the country code and city name, defaulting to
				// "000000" and the all label.
				if (data != null) {
					Bundle bundle = data.getExtras();

					bundle.getString("address");
					countryCode = bundle.getString("ccoun", "000000");
					cityName = bundle.getString("cname",
						getString(R.string.src_all));
					// Clearing the finer codes stops parts of the previous region from mixing with
					// the new country.
					districtCode = regionCode = cityCode = "000000";
					saveLocation();
					new StringBuilder().append(countryCode).append(cityName);
					placeText.setText(cityName);
					saveLocation();

					// Only the first tab is reloaded with the new region.
					allFragment.loadTasksByRegion(countryCode, regionCode,
						cityCode, districtCode);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * A currentTab outside 1 to 3 matches no branch and leaves the highlight unchanged.
	 */
	public final void updateTabs() {
		if (1 == currentTab) {
			allPlayIndicator.setVisibility(View.VISIBLE);
			allPlayText.setTextColor(getResources().getColor(R.color.white));
			myPlayIndicator.setVisibility(View.INVISIBLE);
			myPlayText.setTextColor(getResources().getColor(
				R.color.cannotcomment));
			finishPlayIndicator.setVisibility(View.INVISIBLE);
			finishPlayText.setTextColor(getResources().getColor(
				R.color.cannotcomment));
		} else if (2 == currentTab) {
			allPlayIndicator.setVisibility(View.INVISIBLE);
			allPlayText.setTextColor(getResources().getColor(
				R.color.cannotcomment));
			myPlayIndicator.setVisibility(View.VISIBLE);
			myPlayText.setTextColor(getResources().getColor(R.color.white));
			finishPlayIndicator.setVisibility(View.INVISIBLE);
			finishPlayText.setTextColor(getResources().getColor(
				R.color.cannotcomment));
		} else if (3 == currentTab) {
			allPlayIndicator.setVisibility(View.INVISIBLE);
			allPlayText.setTextColor(getResources().getColor(
				R.color.cannotcomment));
			myPlayIndicator.setVisibility(View.INVISIBLE);
			myPlayText.setTextColor(getResources().getColor(
				R.color.cannotcomment));
			finishPlayIndicator.setVisibility(View.VISIBLE);
			finishPlayText.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * The parameters shadow the fields of the same names, and only the arguments are read. For
	 * country code "86", the most specific set code wins: a set districtCode shows townName, else
	 * a set cityCode shows districtName, else a set regionCode shows provinceName, else the all
	 * label. For any other country, the all label appears only when all three codes are "000000";
	 * otherwise cityName is shown.
	 */
	public final void updatePlaceText(String countryCode, String regionCode,
		String cityCode, String districtCode, String cityName,
		String provinceName, String districtName, String townName) {
		new StringBuilder().append(cityName).append(countryCode);

		if (countryCode.equals("86")) {
			if (districtCode.equals("000000")) {
				if (cityCode.equals("000000")) {
					if (regionCode.equals("000000")) {
						placeText.setText(getString(R.string.src_all));
					} else {
						// Example: the codes "86", "000000", "000000", "123456" reach this branch
						// and show provinceName after the replace calls.
						String places = provinceName;
						places = places.replace("", "");
						places = places.replace("", "");
						places = places.replace("", "");
						places = places.replace("", "");
						places = places.replace("", "");
						places = places.replace("", "");
						places = places.replace("", "");
						placeText.setText(places);
					}
				} else {
					if (districtName.equals("")) {
						placeText.setText(districtName);
					} else {
						String places = districtName;
						places = places.replace("", "");
						places = places.replace("", "");
						placeText.setText(places);
					}
				}
			} else {
				placeText.setText(townName);
			}
		} else {
			if (districtCode.equals("000000")) {
				if (cityCode.equals("000000")) {
					if (regionCode.equals("000000")) {
						placeText.setText(getString(R.string.src_all));
					} else {
						placeText.setText(cityName);
					}
				} else {
					placeText.setText(cityName);
				}
			} else {
				placeText.setText(cityName);
			}
		}
		// Runs last for every country, so an empty or null cityName replaces any label chosen
		// above with the all label. Under "86" this includes a province, district or town name.
		if (cityName == null || cityName.equals("")) {
			placeText.setText(getString(R.string.src_all));
		}
	}
}

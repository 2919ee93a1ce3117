/*
 * Screen that lists coaches in a ViewPager. onCreate wires the pager and the back and add buttons,
 * resolves the level icons and builds the avatar image options. It then shows the progress overlay
 * and queues a user-list request, whose reply goes to the listener classes. requestAdd is a static
 * entry point that posts an add request and hands the reply to InstructorInfoCallback.
 */
package com.bralatix.SCVFriends;

import com.bralatix.util.TimeUtil;

import com.bralatix.util.TokenEncoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.TypeUserList.TypeUserListRequest;
import com.bralatix.JavaBean.TypeUserList.TypeUserListResponse;
import com.bralatix.MyInformation.IamCoach.InstructorInfo;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.FragmentListAdapter;
import com.bralatix.util.HttpUtil;

import java.util.ArrayList;
import java.util.Locale;

public class CoachFragmentActivity extends CommonActivity2 {
	private TextView addButton;
	private ViewPager viewPager;
	private ImageButton backButton;
	ArrayList<Fragment> fragments;
	FragmentListAdapter adapter;
	RelativeLayout progressLayout;
	int[] levelImageIds;
	private String[] levelImageNames;
	com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;
	InstructorInfo instructorInfo;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scvfriends_coach_activity);

		backButton = (ImageButton)findViewById(R.id.backBtn);
		viewPager = (ViewPager)findViewById(R.id.ViewPager);

		addButton = (TextView)findViewById(R.id.addBtn);

		// The add button is shown and wired only when the language setting is simplified or
		// traditional Chinese, or automatic with the locale check passing. Otherwise it keeps its
		// place in the layout but stays invisible.
		if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE || AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE || (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains(""))) {
			addButton.setVisibility(View.VISIBLE);

			addButton.setOnClickListener(new ToolbarActionListener(this));
		} else {
			addButton.setVisibility(View.INVISIBLE);
		}

		fragments = new ArrayList<Fragment>();
		// The list is still empty when it is handed to the adapter here.
		adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// Keeps up to three pages on each side of the current one alive instead of recreating
		// them.
		viewPager.setOffscreenPageLimit(3);
		backButton.setOnClickListener(new FinishClickListener(this));

		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		// Setting a listener makes the overlay clickable, so taps on it do not reach the views
		// underneath while it is shown.
		progressLayout.setOnClickListener(new NoOpClickListener());

		levelImageNames = getResources().getStringArray(R.array.level_image_names);
		levelImageIds = new int[levelImageNames.length];

		for (int i = 0; i < levelImageNames.length; i++) {
			// getIdentifier returns 0 when no drawable has that name, so an entry can be 0. Each
			// id keeps the same index as its name in the array.
			levelImageIds[i] = getResources().getIdentifier(levelImageNames[i], "drawable",
				this.getApplicationInfo().packageName);
		}

		BitmapFactory.Options options = new BitmapFactory.Options();

		// Avatars fall back to new_avatar when the URI is empty or loading fails. They are cached
		// in memory and on disc, decoded as RGB_565 and drawn rounded with radius 120.
		avatarOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.new_avatar)
			.showImageOnFail(R.drawable.new_avatar)
			.cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.decodingOptions(options).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(120))
			.build();

		// Shown before the request is queued; nothing in onCreate hides it again.
		progressLayout.setVisibility(View.VISIBLE);

		TypeUserListRequest request = new TypeUserListRequest();

		request.setUserType(3);
		request.setPageIndex(1);
		// Page 1 with a page size of 999 asks for the whole list in one request.
		request.setPageSize(999);

		GsonRequest gsonRequest = new GsonRequest<TypeUserListResponse>(this,
			ApiUrls.TYPE_USER_LIST_URL, request, TypeUserListResponse.class,
			new UserListResponseListener(this),
			new NetworkErrorListener(this));

		MyGsonQueue.getInstance().addRequest(gsonRequest);

		viewPager.setOnPageChangeListener(new CoachPageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Sends the add request signed with the user's token; a missing token shows a data-loss message
	static void requestAdd(CoachFragmentActivity activity) {
		if (AppConstants.token != null) {
			activity.progressLayout.setVisibility(View.VISIBLE);
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			try {
				// The value sent is TokenEncoder's result over the stored token followed by
				// TimeUtil's timestamp.
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				HttpUtil.postForm(ApiUrls.ADD_URL, params, new InstructorInfoCallback(activity));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				activity.progressLayout.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}
}

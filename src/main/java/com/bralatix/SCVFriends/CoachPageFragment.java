/*
 * One page of the coach showcase pager: it shows up to seven users as avatars placed over a
 * background image, each with a name and a level icon, and tapping an avatar opens that user's
 * album. The constructor takes the page's users and display helpers, onCreateView fills the seven
 * fixed slots from the list by position, and onClick maps the tapped avatar back to the same list
 * index. Slot arrays are only filled in onCreateView, so onClick relies on it having run. The list
 * must hold at most seven users, because slot i is indexed by list position.
 */
package com.bralatix.SCVFriends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.JavaBean.TypeUserList.TypeUserData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 教练秀的一页
 *
 */
public final class CoachPageFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	/**
	 * 背景图
	 */
	private ImageView backgroundView;
	/**
	 * 头像root
	 */
	private RelativeLayout[] headLayouts;
	/**
	 * 头像
	 */
	private ImageView[] headImages;
	/**
	 * 用户昵称
	 */
	private TextView[] headNames;
	/**
	 * 教练等级图标
	 */
	private ImageView[] levelImages;
	/**
	 * 背景图类型
	 */
	private int coachType;
	/**
	 * Screen size read in onCreateView; multiplied by the ratio arrays to get pixel margins for
	 * each slot.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Left margin of each slot as a fraction of screen width; slot 1 is 720/1800 = 0.4, so on a
	 * 1080 px wide screen its left margin is 432 px.
	 */
	private float[] leftRatios;
	/**
	 * Top margin of each slot as a fraction of screen height, applied the same way as leftRatios.
	 */
	private float[] topRatios;
	/**
	 * Slot i shows users.get(i), both when drawn and when clicked.
	 */
	private ArrayList<TypeUserData> users;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * Drawable ids indexed directly by a user's level, so every level must be a valid index into
	 * this array.
	 */
	private int[] levelIcons;

	/**
	 * Gives type 0 and an empty list, so no background is set and no slot is filled; the null
	 * loader, options and icon table are never touched because the fill loop does not run. A
	 * fragment re-created by the framework through this constructor shows no users.
	 */
	public CoachPageFragment() {
		this(0, new ArrayList<TypeUserData>(), null, null, null);
	}

	public CoachPageFragment(int coachType, ArrayList<TypeUserData> users,
			ImageLoader imageLoader, DisplayImageOptions imageOptions,
			int[] levels) {
		this.coachType = coachType;
		this.users = users;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		this.levelIcons = levels;
		leftRatios = new float[7];
		topRatios = new float[7];
		// The first two slots are written as pixel fractions: 20/1800 ≈ 0.011 and 200/420 ≈ 0.476
		// for slot 0, 0.4 and 200/675 ≈ 0.296 for slot 1.
		leftRatios[0] = 20f / 1800;
		topRatios[0] = 200f / 420;
		leftRatios[1] = 720f / 1800;
		topRatios[1] = 200f / 675;
		leftRatios[2] = 0.04537037f;
		topRatios[2] = 0.19517931f;
		leftRatios[3] = 0.39074075f;
		topRatios[3] = 0.06819518f;
		leftRatios[4] = 0.76296294f;
		topRatios[4] = 0.1787184f;
		leftRatios[5] = 0.7648148f;
		topRatios[5] = 0.4479718f;
		leftRatios[6] = 0.42592594f;
		topRatios[6] = 0.5996473f;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.scvfriends_coach_fragment, null);
		backgroundView = (ImageView) rootView
				.findViewById(R.id.coachBgImageView);
		// Types 1 and 2 choose one of two backgrounds; any other value, such as 0, leaves the
		// image the layout defines.
		switch (coachType) {
		case 1:
			backgroundView
					.setImageResource(R.drawable.scvfriends_coach_bg1);
			break;
		case 2:
			backgroundView
					.setImageResource(R.drawable.scvfriends_coach_bg2);
			break;
		default:
			break;
		}
		// Seven entries each, matching the seven numbered slot ids in the layout.
		headLayouts = new RelativeLayout[7];
		headImages = new ImageView[7];
		headNames = new TextView[7];
		levelImages = new ImageView[7];
		headLayouts[0] = (RelativeLayout) rootView
				.findViewById(R.id.coachHeadRelativeLayout1);
		headLayouts[1] = (RelativeLayout) rootView
				.findViewById(R.id.coachHeadRelativeLayout2);
		headLayouts[2] = (RelativeLayout) rootView
				.findViewById(R.id.coachHeadRelativeLayout3);
		headLayouts[3] = (RelativeLayout) rootView
				.findViewById(R.id.coachHeadRelativeLayout4);
		headLayouts[4] = (RelativeLayout) rootView
				.findViewById(R.id.coachHeadRelativeLayout5);
		headLayouts[5] = (RelativeLayout) rootView
				.findViewById(R.id.coachHeadRelativeLayout6);
		headLayouts[6] = (RelativeLayout) rootView
				.findViewById(R.id.coachHeadRelativeLayout7);
		headImages[0] = (ImageView) rootView
				.findViewById(R.id.coachHeadImageView1);
		headImages[1] = (ImageView) rootView
				.findViewById(R.id.coachHeadImageView2);
		headImages[2] = (ImageView) rootView
				.findViewById(R.id.coachHeadImageView3);
		headImages[3] = (ImageView) rootView
				.findViewById(R.id.coachHeadImageView4);
		headImages[4] = (ImageView) rootView
				.findViewById(R.id.coachHeadImageView5);
		headImages[5] = (ImageView) rootView
				.findViewById(R.id.coachHeadImageView6);
		headImages[6] = (ImageView) rootView
				.findViewById(R.id.coachHeadImageView7);
		// Every avatar gets the listener, whether or not a user fills its slot.
		for (int i = 0; i < 7; i++) {
			headImages[i].setOnClickListener(this);
		}
		headNames[0] = (TextView) rootView.findViewById(R.id.coachHeadTextView1);
		headNames[1] = (TextView) rootView.findViewById(R.id.coachHeadTextView2);
		headNames[2] = (TextView) rootView.findViewById(R.id.coachHeadTextView3);
		headNames[3] = (TextView) rootView.findViewById(R.id.coachHeadTextView4);
		headNames[4] = (TextView) rootView.findViewById(R.id.coachHeadTextView5);
		headNames[5] = (TextView) rootView.findViewById(R.id.coachHeadTextView6);
		headNames[6] = (TextView) rootView.findViewById(R.id.coachHeadTextView7);
		levelImages[0] = (ImageView) rootView.findViewById(R.id.coachLevelImageView1);
		levelImages[1] = (ImageView) rootView.findViewById(R.id.coachLevelImageView2);
		levelImages[2] = (ImageView) rootView.findViewById(R.id.coachLevelImageView3);
		levelImages[3] = (ImageView) rootView.findViewById(R.id.coachLevelImageView4);
		levelImages[4] = (ImageView) rootView.findViewById(R.id.coachLevelImageView5);
		levelImages[5] = (ImageView) rootView.findViewById(R.id.coachLevelImageView6);
		levelImages[6] = (ImageView) rootView.findViewById(R.id.coachLevelImageView7);
		// Margins are taken from the full display size, not the size of the container.
		screenWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getActivity().getWindowManager().getDefaultDisplay().getHeight();
		// Only the first users.size() slots are made visible and positioned; the rest keep the
		// layout's own visibility.
		for (int i = 0; i < users.size(); i++) {
			headLayouts[i].setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayouts[i].getLayoutParams();
			// The cast truncates: a 1080 px width times 0.04537037 gives 49.0000, so the margin is
			// 49 px.
			layoutParams.leftMargin = (int) (screenWidth * leftRatios[i]);
			layoutParams.topMargin = (int) (screenHeight * topRatios[i]);
			headLayouts[i].setLayoutParams(layoutParams);
			String userName = users.get(i).getUserName();
			// A null name leaves the text the layout sets.
			if (userName != null) {
				headNames[i].setText(userName);
			}
			String avatar = users.get(i).getAvatar();
            if(avatar != null && !avatar.equals("")){
                imageLoader.displayImage(avatar,headImages[i],imageOptions);
            }else{
                imageLoader.displayImage("drawable://2130838443",headImages[i],imageOptions);
            }

			// An out-of-range level throws here, because it indexes levelIcons with no bounds
			// check.
			levelImages[i].setImageResource(levelIcons[users.get(i).getUserLevel()]);
		}
		return rootView;
	}

	/**
	 * Finds the tapped avatar by reference and passes that user's id, name and avatar to
	 * AlbumActivity. A view matching no slot starts the activity with no extras, and slot i needs
	 * at least i + 1 users in the list.
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(getActivity(), AlbumActivity.class);
		if (v == headImages[0]) {
			intent.putExtra("userId", users.get(0).getUserId());
			intent.putExtra("userName", users.get(0).getUserName());
			intent.putExtra("avatar", users.get(0).getAvatar());
		} else if (v == headImages[1]) {
			intent.putExtra("userId", users.get(1).getUserId());
			intent.putExtra("userName", users.get(1).getUserName());
			intent.putExtra("avatar", users.get(1).getAvatar());
		} else if (v == headImages[2]) {
			intent.putExtra("userId", users.get(2).getUserId());
			intent.putExtra("userName", users.get(2).getUserName());
			intent.putExtra("avatar", users.get(2).getAvatar());
		} else if (v == headImages[3]) {
			intent.putExtra("userId", users.get(3).getUserId());
			intent.putExtra("userName", users.get(3).getUserName());
			intent.putExtra("avatar", users.get(3).getAvatar());
		} else if (v == headImages[4]) {
			intent.putExtra("userId", users.get(4).getUserId());
			intent.putExtra("userName", users.get(4).getUserName());
			intent.putExtra("avatar", users.get(4).getAvatar());
		} else if (v == headImages[5]) {
			intent.putExtra("userId", users.get(5).getUserId());
			intent.putExtra("userName", users.get(5).getUserName());
			intent.putExtra("avatar", users.get(5).getAvatar());
		} else if (v == headImages[6]) {
			intent.putExtra("userId", users.get(6).getUserId());
			intent.putExtra("userName", users.get(6).getUserName());
			intent.putExtra("avatar", users.get(6).getAvatar());
		}
		startActivity(intent);
	}
}

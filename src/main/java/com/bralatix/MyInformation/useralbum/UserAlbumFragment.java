/*
 * Shows a ranking list whose kind comes from the Flag argument: 1 is weekly, 2 is total, and 3 (or
 * any other value in loadRankInfo) is the car list. onCreateView starts up to three form requests,
 * each signed with the token and a timestamp: the list itself, the user's own ranking for
 * non-guests, and the car reward on the car tab. handleMyRanking and handleRankList both append
 * RegionInfo rows to rankList. handleRankList then copies rankList into dataList, which backs the
 * adapter, and handleMyRanking also requests the reward that RankInfoHandler turns into a dialog.
 * Pull-to-refresh reruns the same loads, and a screenshot of the list can be saved and shared
 * after a phone-state permission check.
 */
package com.bralatix.MyInformation.useralbum;

import com.bralatix.util.ByteUtils;

import com.bralatix.util.LoadingDialogUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.newApp.CarRankingDayListBean;
import com.bralatix.MyInformation.IdentificationActivity;
import com.bralatix.Share.ShareActivity;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * The permission-dispatcher annotations mark onPermissionGranted and onPermissionDenied; the calls
 * go through PermissionHelper.
 */
@RuntimePermissions
public final class UserAlbumFragment extends Fragment implements View.OnClickListener {

	private PullToRefreshListView listView;
	/**
	 * Source of the car rows read by showMyCarRanking and by the flag-3 branch of handleRankList.
	 */
	public CarRankingDayListBean rankingData = new CarRankingDayListBean();
	RankActivity rankActivity;
	private View rootView;
	/**
	 * Set in onDestroy; RankInfoHandler, RewardInfoHandler and ReceiveRewardHandler check it
	 * before using the fragment.
	 */
	boolean destroyed = false;
	RankAdapter adapter;
	/**
	 * The adapter is built on this same list, so it is cleared and refilled in place; onDestroy
	 * nulls it.
	 */
	ArrayList<RegionInfo> dataList = new ArrayList<RegionInfo>();
	private Handler handler = new RankMessageHandler(this);
	private UserData userData;
	/**
	 * Ranking kind from the Flag argument (1 weekly, 2 total, 3 car); it chooses the URLs and
	 * which JSON fields are read.
	 */
	int flag;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView nameView;
	private ImageView userTypeView;
	private ImageView avatarView;
	public LinearLayout emptyView;
	private String userId = "";
	private String userName = "";
	/**
	 * Filled from the own-ranking reply in handleMyRanking and passed with userId and userName to
	 * UserInfoActivity on a head click; userId and userName keep their empty start values here.
	 */
	String avatar = "";
	public Gson gson;
	/**
	 * Collects own rows and list rows until handleRankList copies them into dataList; onDestroy
	 * nulls it.
	 */
	ArrayList<RegionInfo> rankList = new ArrayList<>();

	public UserAlbumFragment() {
		new RegionInfo();
		MyApplicationLike.getInstance().getCarDataArrayList();
	}

	// Adds the user's own car ranking entries to the list, or shows the header when there are none
	void showMyCarRanking() {
		// onDestroy nulls rankList, so it is recreated before any add.
		if (rankList == null) {
			rankList = new ArrayList<>();
		}
		if (rankingData.myCarRankingDayList.size() != 0) {
			for (int i = 0; i < rankingData.myCarRankingDayList.size(); i++) {
				CarRankingDayListBean.Data d = rankingData.myCarRankingDayList.get(i);
				// Count 1 marks the user's own row, the same as setCount(1) in handleMyRanking;
				// list rows use 2.
				RegionInfo rankItem = new RegionInfo(
						d.carName, d.userId, d.userName,
						d.avatar,
						d.mileage,
						1,
						d.userType,
						d.ranking,
						d.mileageRankingPercentage);
				rankList.add(rankItem);
			}
			// Records how many own rows lead the list; captureList reads this back through getMode
			// to choose its height limit.
			adapter.setMode(rankingData.myCarRankingDayList.size());
		} else {
			// With no own car ranking, the header view is shown instead.
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// getArguments() must supply Flag; a fragment created without arguments gets null here and
		// throws.
		flag = arguments.getInt("Flag");
		gson = new Gson();
		// Holds a reference to the shared current user; onResume reads its name, type and avatar.
		userData = AppConstants.currentUser;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_rank, null);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listV);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		adapter = new RankAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		// The two true arguments pause image loading while the list scrolls and while it flings.
		com.nostra13.universalimageloader.core.listener.PauseOnScrollListener imageLoaderListener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(adapter.getImageLoader(), true, true);
		listView.setOnScrollListener(imageLoaderListener);

		avatarView = (ImageView) rootView.findViewById(R.id.iv_rank_head);
		userTypeView = (ImageView) rootView.findViewById(R.id.iv_rank_userType);
		nameView = (TextView) rootView.findViewById(R.id.tv_rank_name);
		emptyView = (LinearLayout) this.rootView.findViewById(R.id.ll_rank_head);
		// Hidden until a reply shows that the user has no ranking.
		emptyView.setVisibility(View.GONE);

		// Guests skip the own-ranking and car-reward requests; the list request below still runs
		// and only toasts if there is no token.
		if (!AppConstants.isGuest) {
			if (flag == 3) {
				loadCarRanking();
			}
			loadRankings();
		}

		loadRankInfo();

		return rootView;
	}

	/**
	 * Posts the signed token to the car-reward endpoint, and RewardInfoHandler shows any reward
	 * dialog; without a token it only toasts.
	 */
	private void loadCarRanking() {
		if (AppConstants.token != null) {
			new TimeUtil();
			java.util.HashMap<String, String> mRequestParams = new java.util.HashMap<String, String>();
			new JSONObject();
			try {
				// The token and the current timestamp are joined before encoding, so the encoded
				// value changes with every timestamp.
				mRequestParams.put("token", TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp()));
				HttpUtil.postForm(ApiUrls.carRankingReward, mRequestParams,
						new RewardInfoHandler(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fetches the user's own total (flag 2) or weekly (flag 1) ranking with a GET;
	 * RankResponseHandler receives the reply.
	 */
	private void loadRankings() {
		if (AppConstants.token != null) {

			new TimeUtil();
			java.util.HashMap<String, String> mRequestParams = new java.util.HashMap<String, String>();
			new JSONObject();

			String rankUrl = null;
			try {
				mRequestParams.put("token", TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp()));
				if (flag == 2) {
					rankUrl = ApiUrls.myTotalRanking;
				} else if (flag == 1) {
					rankUrl = ApiUrls.myWeekRanking;
				}
				HttpUtil.getForm(rankUrl, mRequestParams,
						new RankResponseHandler(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Refilled on every resume, so changes to the current user show when the user returns to
		// this screen.
		nameView.setText(userData.getUserName());
		ByteUtils.setUserTypeIcon(userData.getUserType(), userTypeView);
		String avatarUrl = userData.getAvatar();
		// The default avatar is set first, so the previous image is replaced before the URL loads.
		avatarView.setImageResource(R.drawable.new_avatar);
		if (avatarUrl != null && !avatarUrl.equals("")) {
			try {
				new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);
				imageLoader.displayImage(avatarUrl, avatarView, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
			} catch (Exception e) {
				// Falls back to a bundled drawable if displayImage throws.
				imageLoader.displayImage("drawable://2130838443", avatarView, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
			}
		} else {
			imageLoader.displayImage("drawable://2130838443", avatarView, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
		}

	}

	/**
	 * Posts for the list itself: the total list for flag 2, the weekly list for flag 1, the car
	 * list for anything else; RankListResponseHandler receives the reply.
	 */
	private void loadRankInfo() {

		if (AppConstants.token != null) {

			new TimeUtil();
			java.util.HashMap<String, String> mRequestParams = new java.util.HashMap<String, String>();
			new JSONObject();

			String rankUrl = null;
			try {
				mRequestParams.put("token", TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp()));
				if (flag == 2) {
					rankUrl = ApiUrls.totalRankingList;
				} else if (flag == 1) {
					rankUrl = ApiUrls.weekRankingList;
				} else {
					rankUrl = ApiUrls.carRankingList;
					mRequestParams.toString();
				}
				HttpUtil.postForm(rankUrl, mRequestParams,
						new RankListResponseHandler(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * On a success code, builds RegionInfo rows from the reply or from rankingData, appends them
	 * to rankList and publishes rankList to the adapter. A non-success code only toasts, and any
	 * exception is swallowed without a message.
	 */
	public final synchronized void handleRankList(JSONObject object) {
		try {
			String resultCode = object.getString("code");
			object.getString("message");
			object.toString();
			if (resultCode.equals(AppConstants.SUCCESS_CODE)) {

				// The car tab ignores the reply's data array and builds its rows from
				// rankingData.carRankingDayList.
				if (flag != 3) {

					JSONArray rankArray = object.getJSONArray("data");
					for (int i = 0; i < rankArray.length(); i++) {
						JSONObject rank = rankArray.getJSONObject(i);
						// RegionInfo fields are reused: city holds the userId, area the name,
						// areaCode the avatar URL, status the user type, latitude the mileage,
						// type the rank, and count the row kind.
						RegionInfo rankItem = new RegionInfo();
						if (rank.has("userId")) {
							rankItem.setCity(rank.get("userId")
									.toString());
						}
						if (rank.has("")) {
							rankItem.setProvince(rank.getString(""));
						}

						if (rank.has("userName")) {
							rankItem.setArea(rank.getString("userName"));
						}

						if (rank.has("avatar")) {
							rankItem.setAreaCode(rank.get("avatar")
									.toString());
						} else {
							// A missing avatar becomes an empty string rather than staying unset.
							rankItem.setAreaCode("");
						}

						if (rank.has("")) {
							rank.getString("");
						}
						if (rank.has("userId")) {
							rankItem.setCity(rank.getString("userId"));
						}
						if (rank.has("userType")) {
							rankItem.setStatus(rank.getInt("userType"));
						}
						// Flag 2 reads the total mileage and rank; any other flag reads the weekly
						// fields.
						if (flag == 2) {
							if (rank.has("mileageTotal")) {
								rankItem.setLatitude(rank.getDouble("mileageTotal"));
							}
							if (rank.has("mileageRanking")) {
								rankItem.setType(rank.getInt("mileageRanking"));
							}

						} else {

							if (rank.has("weekMileage")) {
								rankItem.setLatitude(rank.getDouble("weekMileage"));
							}
							if (rank.has("weekMileageRanking")) {
								rankItem.setType(rank.getInt("weekMileageRanking"));
							}
						}
						// Count 2 marks a list row, against 1 for the user's own row.
						rankItem.setCount(2);
						rankList.add(rankItem);
					}
				} else {
					for (int i = 0; i < rankingData.carRankingDayList
							.size(); i++) {
						CarRankingDayListBean.Data d = rankingData.carRankingDayList
								.get(i);
						RegionInfo rankItem = new RegionInfo(
								d.carName, d.userId, d.userName,
								d.avatar,
								d.mileage,
								2,
								d.userType,
								d.ranking,
								d.mileageRankingPercentage);
						rankList.add(rankItem);
					}
				}

				if (flag == 2) {
					rankList.size();
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}

				// Refilled in place because the adapter was built on this same list object.
				dataList.clear();
				dataList.addAll(rankList);
				adapter.setItems(dataList);
				listView.setAdapter(adapter);
			} else {
				Toast.makeText(getActivity(),
						getActivity().getString(R.string.src_getlistfail),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/**
	 * Runs once READ_PHONE_STATE is granted and shares the saved screenshot through the host
	 * activity.
	 */
	@NeedsPermission("android.permission.READ_PHONE_STATE")
	final void onPermissionGranted(String imagePath) {
		ByteUtils.share(rankActivity, "", imagePath);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the permission outcome reaches onPermissionGranted or
		// onPermissionDenied.
		PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	@OnPermissionDenied("android.permission.READ_PHONE_STATE")
	final void onPermissionDenied() {
		Toast.makeText(getActivity(), getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Saves the list as a JPEG through captureList. If that worked, it asks for the phone-state
	 * permission before sharing; an empty path means the capture failed, so only a toast shows.
	 * The loading dialog wraps the capture, which runs on the calling thread.
	 */
	public final void shareScreenshot() {
		LoadingDialogUtil.showLoading(getActivity());
		new Intent(getActivity(), ShareActivity.class);
		new Bundle();
		String imagePath = captureList(listView);
		if (!imagePath.equals("")) {
			PermissionHelper.withPhoneStatePermission(this, imagePath);
		} else {
			Toast.makeText(getActivity(), getActivity().getString(R.string.src_screenshotfail), Toast.LENGTH_SHORT)
					.show();
		}
		LoadingDialogUtil.hideLoading();
	}

	/**
	 * Waits one second off the UI thread and returns a fixed string.
	 */
	static final class LoadTask extends AsyncTask {
		LoadTask() {
		}

		protected final Object doInBackground(Object[] params) {
			return doWork();
		}

		private static String doWork() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ignored) {
			}

			return "Added after refresh...I add";
		}

		protected final void onPostExecute(Object o) {
			super.onPostExecute((String) o);
		}
	}

	/**
	 * Waits one second off the UI thread, then on the UI thread reruns the same loads as
	 * onCreateView and ends the pull-to-refresh state.
	 */
	final class RefreshTask extends AsyncTask {
		private UserAlbumFragment fragment;

		RefreshTask() {
			fragment = UserAlbumFragment.this;
		}

		protected final Object doInBackground(Object[] params) {
			return doWork();
		}

		private String doWork() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ignored) {
			}

			return "Added after refresh...I add";
		}

		protected final void onPostExecute(Object o) {
			String result = (String) o;
			if (!AppConstants.isGuest) {
				if (fragment.flag == 3) {

					fragment.loadCarRanking();
				}
				fragment.loadRankings();
			}
			fragment.loadRankInfo();
			// Without this call the list stays in its refreshing state.
			fragment.listView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * ll_rank_head opens identification, and head opens the profile screen with userId, userName
	 * and avatar.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.addBtn:
			if (ToastUtil.isRapidClickOne()) {
			}
			break;
		case R.id.ll_rank_head:
			Intent identify = new Intent(getActivity(), IdentificationActivity.class);
			startActivity(identify);
			break;
		case R.id.head:
			Intent intent = new Intent(getActivity(), UserInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", userId);
			bundle.putString("userName", userName);
			bundle.putString("avatar", avatar);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the list into a bitmap no taller than the free screen space, drops its top pixel row,
	 * and writes the result as a quality-100 JPEG to a folder on external storage. It returns the
	 * file path, or "" if any step fails.
	 */
	private String captureList(
			PullToRefreshListView listView) {
		String directoryPath = Environment.getExternalStorageDirectory()
				+ "/inmotion/";
		SimpleDateFormat df = new SimpleDateFormat("", Locale.US);
		String imagePath = directoryPath + df.format(new Date()) + ".jpg";
		File directory = new File(directoryPath);
		if (!directory.exists()) {
			directory.mkdirs();
		}

		Bitmap bmp = null;
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		System.out.println(statusBarHeight);
		int itemCount = dataList.size();
		// Estimated content height is 65 dp per row times the row count; for example, 10 rows give
		// 650 dp in pixels.
		int captureHeight = DisplayUtil.dpToPx(65.0F) * itemCount;
		int screenHeight = DisplayUtil.dpToPx(50.0F);

		int footerHeight = DisplayUtil.dpToPx(65.0F);
		int screenHeight1 = getActivity()
				.getWindowManager().getDefaultDisplay().getHeight();

		// Limit the captured height to the visible screen area
		if (adapter.getMode() > 0) {
			if (captureHeight > screenHeight1 - screenHeight - statusBarHeight) {
				captureHeight = screenHeight1 - screenHeight - statusBarHeight;
			}
		} else {
			if (captureHeight > screenHeight1 - screenHeight - footerHeight
					- statusBarHeight) {
				captureHeight = screenHeight1 - screenHeight - footerHeight
						- statusBarHeight;
			}
		}

		try {
			// createBitmap throws for a zero or negative height, as with an empty dataList, and
			// that case returns "".
			bmp = Bitmap.createBitmap(listView.getWidth(), captureHeight,
					Bitmap.Config.RGB_565);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		Canvas canvas = new Canvas(bmp);
		// Draws the list view's own content as currently laid out, not the whole screen.
		listView.draw(canvas);

		if (null != bmp) {
			try {
				// Copies every pixel row except the first.
				Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 1, bmp.getWidth(),
						bmp.getHeight() - 1, null, false);
				FileOutputStream fos = new FileOutputStream(imagePath);
				newbmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Any write error yields "", so shareScreenshot shows the failure toast.
				imagePath = "";
			}
		} else {
			imagePath = "";
		}

		return imagePath;
	}


	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a RankActivity, or this cast throws; the reward dialog and sharing both
		// use this reference.
		rankActivity = (RankActivity) activity;
		// Gives the activity this fragment's RankMessageHandler so it can post messages back.
		rankActivity.setHandler(handler);
	}

	@Override
	public final void onDestroy() {
		// Cancels the activity's pending requests before marking the fragment destroyed; handlers
		// that still run see the flag and return.
		HttpUtil.cancelRequests(getActivity());
		super.onDestroy();
		destroyed = true;
		// Because the lists are nulled, showMyCarRanking recreates rankList if it is called later.
		dataList = null;
		rankList = null;
	}

	// Adds the user's own ranking entries and then requests the matching reward info
	void handleMyRanking(JSONObject object, String code) throws JSONException {
		JSONArray rankArray = object.getJSONArray("data");
		if (rankArray.length() != 0) {
			JSONObject firstRank = rankArray.getJSONObject(0);
			// Only the first entry decides whether the user has a ranking at all.
			if (!firstRank.has("mileageRanking") && !firstRank.has("weekMileageRanking")) {
				emptyView.setVisibility(View.VISIBLE);
			} else if (code.equals(AppConstants.SUCCESS_CODE)) {
				for (int i = 0; i < rankArray.length(); i++) {
					JSONObject rank = rankArray.getJSONObject(i);
					emptyView.setVisibility(View.GONE);
					RegionInfo rankItem = new RegionInfo();
					if (rank.has("avatar")) {
						avatar = rank.getString("avatar");
						rankItem.setAreaCode(avatar);
					}
					if (firstRank.has("")) {
						rankItem.setProvince(rank.getString(""));
					}
					if (firstRank.has("userType")) {
						rankItem.setStatus(rank.getInt("userType"));
					}
					if (flag == 2) {
						if (rank.has("mileageRanking")) {
							rankItem.setType(rank.getInt("mileageRanking"));
						}
						if (rank.has("mileageRankingPercentage")) {
							rankItem.setNote(rank.getString("mileageRankingPercentage"));
						}
						if (rank.has("mileageTotal")) {
							rankItem.setLatitude(rank.getDouble("mileageTotal"));
						}
					} else {
						if (rank.has("weekMileageRanking")) {
							rankItem.setType(rank.getInt("weekMileageRanking"));
						}
						if (rank.has("mileageRankingPercentage")) {
							rankItem.setNote(rank.getString("mileageRankingPercentage"));
						}
						if (rank.has("weekMileage")) {
							rankItem.setLatitude(rank.getDouble("weekMileage"));
						}
					}
					// The name comes from the cached signed-in user and the userId from the first
					// entry, not from each row.
					rankItem.setArea(AppConstants.userName);
					rankItem.setCity(firstRank.getString("userId"));
					rankItem.setCount(1);
					rankList.add(rankItem);
				}
				if (AppConstants.token != null) {
					new TimeUtil();
					java.util.HashMap<String, String> mRequestParams = new java.util.HashMap<String, String>();
					new JSONObject();
					try {
						mRequestParams.put("token", TokenEncoder.encode(AppConstants.token + ""
								+ TimeUtil.getTimestamp()));
						// Flag 2 requests the total reward and any other flag the weekly one;
						// RankInfoHandler shows the dialog.
						HttpUtil.postForm(flag == 2 ? ApiUrls.totalRankingReward : ApiUrls.weekRankingReward,
								mRequestParams, new RankInfoHandler(this));
					} catch (Exception e) {
						new StringBuilder("").append(e);
						e.printStackTrace();
					}
				} else {
					Toast.makeText(getActivity(),
							getActivity().getString(R.string.src_datalose),
							Toast.LENGTH_SHORT).show();
				}
				// Set as soon as the reward request is sent, so the own-row count is in place
				// before any reward reply arrives.
				adapter.setMode(rankArray.length());
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Claims a reward by posting the token and a JSON data field. rankingType 1 uses the weekly
	 * claim URL; 2 and any other type use receiveReward, and other types also add rankingType to
	 * the data (for example, 3 sends rankingType 3). money goes to ReceiveRewardHandler, which
	 * adds it to the local balance on success.
	 */
	void receiveReward(int money, String rewardValue, int rankingType) {
		if (AppConstants.token != null) {
			new TimeUtil();
			java.util.HashMap<String, String> mRequestParams = new java.util.HashMap<String, String>();
			JSONObject mJsonObject = new JSONObject();
			try {
				mRequestParams.put("token", TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp()));
				mJsonObject.put("", rewardValue);
				String rewardUrl;
				if (rankingType == 2) {
					rewardUrl = ApiUrls.receiveReward;
				} else if (rankingType == 1) {
					rewardUrl = ApiUrls.receiveWeekReward;
				} else {
					mJsonObject.put("rankingType", rankingType);
					rewardUrl = ApiUrls.receiveReward;
				}
				// The JSON is sent as a string form field named data, not as a request body.
				mRequestParams.put("data", mJsonObject.toString());
				HttpUtil.postForm(rewardUrl, mRequestParams,
						new ReceiveRewardHandler(this, money));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

}

/*
 * Shows one user's shares as a pull-to-refresh list whose first row is a profile header (counts,
 * follow and note buttons) and whose other rows are that user's shares. onCreate reads the user
 * from the intent extras and decides whether the album is the signed-in user's own. For one's own
 * album it first shows the cached response, then posts form requests for the user's info, the
 * counts and the first page of shares. showRefreshResult and showLoadMoreResult parse the JSON
 * responses into ShareData and hand shareList to ShareListAdapter. Pull-up paging is enabled only
 * while a full page of 30 items came back, and onActivityResult edits or reloads the list with
 * results from the screens it opens.
 */
package com.bralatix.MyInformation.useralbum;

import com.bralatix.util.LoginChecker;

import com.bralatix.util.TokenEncoder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.ByteUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.JavaBean.AlbumUserData;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.JavaBean.Share.SharePicData;
import com.bralatix.MyInformation.NoteActivity;
import com.bralatix.MyInformation.NoteDialogueActivity;
import com.bralatix.Share.MyGridView;
import com.bralatix.Share.ShareHelper;
import com.bralatix.Widget.CollapsibleTextView;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.AppPreferences;
import com.meg7.widget.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相册
 */
public class AlbumActivity extends BaseActivity2 implements View.OnClickListener {

	TextView titleView, nameTv, levelTv,levelNameTv;
	ImageView levelImage, userTypeImage;
	RelativeLayout emptyView;
	ShareListAdapter adapter;
	/**
	 * Shared with the adapter through setList. showRefreshResult rebuilds it in place,
	 * showLoadMoreResult appends to it and onActivityResult removes or edits rows, so row indexes
	 * are list positions including the header at 0.
	 */
	ArrayList<ShareData> shareList = new ArrayList<ShareData>();
	{ shareList.add(new ShareData()); } // row 0 of the list is the profile header
	/**
	 * Number of the last page appended. It is reset to 1 by every refresh and sent plus one when
	 * the next page is requested.
	 */
	int pageIndex = 1;
	/**
	 * The last response written to or read from the preferences cache; only filled when isSelf is
	 * true.
	 */
	JSONObject cachedJson = null;
	PullToRefreshListView refreshListView;
	private ImageButton backButton, noteButton;
	String userId = "";
	String userName = "";
	String avatarUrl = "";
	private CircleImageView headImage;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String[] levelImageNames;
	/**
	 * Parallel to levelImageNames: entry i is the drawable id found for name i, or 0 when
	 * getIdentifier finds no such drawable.
	 */
	int[] levelImageIds;
	String[] levelNames;
	boolean isSelf;
	boolean loadFailed;
	/**
	 * Header values drawn in row 0 of the list. isFollowing 0 means not following, which picks the
	 * follow label and the follow URL in toggleFollow.
	 */
	int shareArticleCount, followingCount, followerCount, isFollowing;
	ProgressBar progressBar;
	AlbumUserData userData = new AlbumUserData();
	Gson gson = new Gson();
	boolean loadedOnce;
	int userType;
	private UserData currentUser = AppConstants.currentUser;

	/**
	 * 加载头像
	 */
	final void loadAvatar() {
		// A non-empty URL is displayed with freshly built options and the method returns. An empty
		// URL, or an exception thrown by displayImage, falls through to the bundled drawable
		// below, which reuses whatever displayOptions were last built.
		if (!avatarUrl.equals("")) {

			DisplayImageOptions.Builder builder = null;
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();

			builder = new DisplayImageOptions.Builder();
			// Images are kept in memory and on disc and decoded as RGB_565, half the bytes of
			// ARGB_8888. The view is cleared before loading so a recycled view never shows the
			// previous picture.
			displayOptions = builder.cacheInMemory().cacheOnDisc().considerExifParams(true)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(bfOptions).resetViewBeforeLoading()
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

			// Load and display image asynchronously
			try {
				imageLoader.displayImage(
						avatarUrl,
						headImage, displayOptions);
				return;
			} catch (Exception e) {

			}
		}

		imageLoader.displayImage("drawable://2130837810", headImage,
				displayOptions);
	}

	/**
	 * 获取用户信息
	 */
	private void requestUserInfo() {
		// Without a token nothing is sent and only a toast is shown.
		if (AppConstants.token != null) {
			DeviceInfo dinfo = new DeviceInfo();

			HashMap<String, String> param = new HashMap<String, String>();
			JSONObject p = new JSONObject();
			try {

				// The token is AppConstants.token joined to the device id with "@" and passed through
				// Crypto.encode. All three requests build it the same way.
				param.put("token",
						TokenEncoder.encode(AppConstants.token + ""
								+ TimeUtil.getTimestamp()));
				p.put("userId", userId);
				param.put("data", p.toString());

				// The same token and data map goes to two endpoints. AlbumUserCallback handles the
				// user-info reply and AlbumInfoResponseHandler handles the count reply, so the two
				// can arrive in either order.
				HttpUtil.postForm(
						ApiUrls.userInfoUrl, param,
						new AlbumUserCallback(this));
				HttpUtil.postForm(ApiUrls.USER_COUNT, param, new AlbumInfoResponseHandler(this));

			} catch (Exception e) {
				String msg = "出错" + e;
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this,
					getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取用户相册
	 */
	final void loadShareList() {
		if (AppConstants.token != null) {
			DeviceInfo dinfo = new DeviceInfo();

			HashMap<String, String> param = new HashMap<String, String>();
			JSONObject p = new JSONObject();
			try {

				param.put("token",
						TokenEncoder.encode(AppConstants.token + ""
								+ TimeUtil.getTimestamp()));
				// No pageIndex is sent, unlike requestMoreAlbumList; the reply is handled by
				// AlbumListCallback.
				p.put("userId", userId);
				param.put("data", p.toString());
				String path = param.toString();
				HttpUtil.postForm(
						ApiUrls.userShareList, param,
						new AlbumListCallback(this));

			} catch (Exception e) {
				String msg = "出错" + e;
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this,
					getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 加载下一页分享
	 */
	void requestMoreAlbumList() {
		if (AppConstants.token != null) {
			DeviceInfo dinfo = new DeviceInfo();

			HashMap<String, String> param = new HashMap<String, String>();
			JSONObject p = new JSONObject();
			try {

				param.put("token",
						TokenEncoder.encode(AppConstants.token + ""
								+ TimeUtil.getTimestamp()));
				// Asks for the page after the last one loaded. After a fresh load pageIndex is 1,
				// so this sends "2". The counter only advances in showLoadMoreResult when the
				// page had items.
				p.put("pageIndex", String.valueOf(pageIndex + 1));
				// The id of the first share row is index 1, because index 0 is the header
				// placeholder.
				p.put("shareArticleId", shareList.get(1).getShareArticleId());
				if (!userId.equals("")) {
					p.put("userId", userId);
				}
				param.put("data", p.toString());
				HttpUtil.postForm(
						ApiUrls.userShareList, param,
						new LoadMoreCallback(this));

			} catch (Exception e) {
				String msg = "出错" + e;
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this,
					getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Expects a body shaped as code, message and data.data, an array of shares. On success the
	 * list is rebuilt from scratch with a fresh header placeholder at index 0.
	 */
	public final void showRefreshResult(JSONObject response) {

		try {
			String code = response.getString("code");
			String desc = response.getString("message");

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				if (null == shareList) {
					return;
				}
				shareList.clear();
				shareList.add(new ShareData());
				// Each item must carry userId, userName, shareContent, shareArticleId, likeCount,
				// commentCount and createTime. If one is missing, getString or getInt throws, and
				// the outer catch ends the method before the adapter is updated. avatar, isLiked,
				// attachmentList and userType are optional.
				JSONArray list = response.getJSONObject("data").getJSONArray(
						"data");
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					ShareData share = new ShareData();

					share.setUserId(item.get("userId").toString());

					share.setUserName(item.getString("userName"));

					if (item.has("avatar")) {
						share.setAvatar(item.get("avatar").toString());
					} else {
						share.setAvatar("");
					}
					share.setShareContent(item.getString("shareContent"));
					if (item.has("isLiked")) {
						share.setIsLiked(item.getInt("isLiked"));
					}
					share.setShareArticleId(item.getString("shareArticleId"));
					share.setLikeCount(item.getInt("likeCount"));

					share.setCommentCount(item.getInt("commentCount"));
					share.setCreateTime(item.getString("createTime"));
					if (item.has("attachmentList") && (item.get("attachmentList") != null)) {
						// attachmentList is converted back to text and parsed by Gson into
						// SharePicData objects.
						share.setAttachmentList(gson.<ArrayList<SharePicData>>fromJson(item.get("attachmentList").toString(), new TypeToken<ArrayList<SharePicData>>() {}.getType()));
					}
					if (item.has("userType")) {
						share.setUserType(item.getInt("userType"));
					}

					shareList.add(share);
				}

				// A page of exactly 30 items suggests more may follow, so pull-up loading is
				// enabled. For example, 30 items give BOTH, while 12 items give PULL_FROM_START
				// and the user can only refresh.
				if (30 == list.length()) {
					refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}

				adapter.setList(shareList);
				pageIndex = 1;

				// For one's own album the raw response is written to the preferences cache under
				// the signed-in user name, which onCreate reads back on the next start.
				if (loadedOnce == false && isSelf) {
					AppPreferences cache = new AppPreferences(this, AppConstants.userName);
					cache.setMy(response.toString());
					cachedJson = response;
				}
				refreshListView.setAdapter(adapter);

			} else {
				Toast.makeText(this,
						getString(R.string.src_getlistfail),
						Toast.LENGTH_SHORT).show();
			}
			// A size of 1 means only the header placeholder is left, so the empty view shows. This
			// check also runs when the code was not a success.
			if (shareList.size() == 1) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {
			String msg = "出错" + e;
		}
	}

	/**
	 * Appends the next page after the current rows. The pull-up mode is switched off once a page
	 * comes back with fewer than 30 items, including an empty page, which also leaves pageIndex
	 * unchanged.
	 */
	public final void showLoadMoreResult(JSONObject response) {

		try {
			String code = response.getString("code");
			String desc = response.getString("message");

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONArray list = response.getJSONObject("data").getJSONArray(
						"data");
				if (30 > list.length()) {
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}

				if (list.length() > 0) {
					for (int i = 0; i < list.length(); i++) {
						JSONObject item = list.getJSONObject(i);
						ShareData share = new ShareData();

						share.setUserId(item.get("userId").toString());

						share.setUserName(item.getString("userName"));

						if (item.has("avatar")) {
							share.setAvatar(item.get("avatar").toString());
						} else {
							share.setAvatar("");
						}
						share.setShareContent(item.getString("shareContent"));
						if (item.has("isLiked")) {
							share.setIsLiked(item.getInt("isLiked"));
						}
						share.setShareArticleId(item.getString("shareArticleId"));
						share.setLikeCount(item.getInt("likeCount"));
						share.setCommentCount(item.getInt("commentCount"));
						share.setCreateTime(item.getString("createTime"));
						if (item.has("attachmentList") && (item.get("attachmentList") != null)) {
							share.setAttachmentList(gson.<ArrayList<SharePicData>>fromJson(item.get("attachmentList").toString(), new TypeToken<ArrayList<SharePicData>>() {}.getType()));
						}
						if (item.has("userType")) {
							share.setUserType(item.getInt("userType"));
						}

						shareList.add(share);
					}
					pageIndex++;

					adapter.setList(shareList);
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(this,
						getString(R.string.src_getlistfail),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			String msg = "出错" + e;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request 177 with result 111 removes the row at the returned position, checked
			// against the list size. Any other result under 177 copies the returned comment count,
			// like count and liked flag into that row.
			if (requestCode == 177) {
				if (111 == resultCode) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						int pos = bundle.getInt("position");
						if (shareList.size() > pos && pos >= 0) {
							shareList.remove(pos);
							adapter.setList(shareList);
							adapter.notifyDataSetChanged();
						}
					}

				} else {
					// A null data intent throws before anything is changed, and the outer catch
					// ignores it.
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						int pos = bundle.getInt("position");
						if (pos >= 0) {
							int cnum = bundle.getInt("comnum");
							int lnum = bundle.getInt("likenum");
							int isLiked = bundle.getInt("isLiked");
							shareList.get(pos).setLikeCount(lnum);
							shareList.get(pos).setIsLiked(isLiked);
							shareList.get(pos).setCommentCount(cnum);

							adapter.notifyDataSetChanged();
							refreshListView.getRefreshableView().setSelection(pos + 1);
						}
					}
				}
			} else if (requestCode == 1 && resultCode == 1) {
				if (null != data.getExtras()
						&& true == data.getExtras().getBoolean("ischangehead")) {
					// 修改了头像，则重新获取用户信息及分享集合
					requestUserInfo();
					this.loadShareList();
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		// Opens the profile screen with request code 1, so its result returns through the
		// requestCode 1 branch of onActivityResult.
		case R.id.head:
			intent = new Intent(this, UserInfoActivity.class);
			bundle = new Bundle();
			bundle.putString("userId", this.userId);
			bundle.putString("userName", this.userName);
			bundle.putString("avatar", this.avatarUrl);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			break;
		case R.id.backBtn:
			finish();
			break;
		// Guests are sent to the login check. On one's own album the note button opens the note
		// list; otherwise it opens a dialogue with this user and passes their id, avatar, name and
		// type.
		case R.id.note:
			if (AppConstants.isGuest) {
				LoginChecker.getInstance().checkLogin(this);
			} else {
				if (this.userName
						.equalsIgnoreCase(AppConstants.userName)) {
					startActivity(new Intent(this, NoteActivity.class));
				} else {
					intent = new Intent(this, NoteDialogueActivity.class);

					bundle = new Bundle();
					bundle.putString("fromUserId", userId);
					bundle.putString("fromAvatar", this.avatarUrl);
					bundle.putString("fromUserName", this.userName);
					bundle.putInt("fromUserType", this.userType);

					intent.putExtras(bundle);
					startActivity(intent);
				}
			}

			break;
		// nameTv is registered as a listener in onCreate, but its id has no case here, so its
		// clicks do nothing.
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		setContentView(R.layout.activity_album);
		noteButton = (ImageButton) findViewById(R.id.note);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		nameTv = (TextView) findViewById(R.id.name);
		emptyView = (RelativeLayout) findViewById(R.id.ly);
		emptyView.setVisibility(View.INVISIBLE);
		levelTv = (TextView) findViewById(R.id.level);
		headImage = (CircleImageView) findViewById(R.id.head);
		titleView = (TextView) findViewById(R.id.titleTx);
		levelImage = (ImageView) findViewById(R.id.leveIv);
		levelNameTv = (TextView) findViewById(R.id.levelNameTv);
		userTypeImage = (ImageView) findViewById(R.id.userType);

		refreshListView = (PullToRefreshListView) findViewById(R.id.listV);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		refreshListView.setOnRefreshListener(new RefreshListener2(this));
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		levelNames= getResources().getStringArray(R.array.level_names);

		// Level drawables are looked up by name at run time. For example, level 5 uses the id
		// found for the sixth name in level_image_names.
		levelImageNames = getResources().getStringArray(
				R.array.level_image_names);
		levelImageIds = new int[levelImageNames.length];
		for (int i = 0; i < levelImageNames.length; i++) {
			levelImageIds[i] = getResources().getIdentifier(levelImageNames[i],
					"drawable", getApplicationInfo().packageName);
		}

		// Without extras, userId and userName stay empty and isSelf stays false. In that case no
		// cache is shown, no avatar is loaded, and the requests send an empty userId.
		if (bundle != null) {
			userId = bundle.getString("userId", "");
			userName = bundle.getString("userName", "");
			avatarUrl = bundle.getString("avatar", "");

			// A passed level such as "5" shows "LV5". Its image is set only for values 0 to 20,
			// and a value that is not a number throws into the empty catch, so only the text is
			// shown.
			if (bundle.containsKey("level")) {
				String levelVal = bundle.getString("level");
				levelTv.setText("LV" + levelVal);
				try {
					int intLevelVal = Integer.valueOf(levelVal);

					if ((intLevelVal >= 0) && (intLevelVal <= 20)) {
						levelImage.setImageResource(levelImageIds[intLevelVal]);
					}
					levelNameTv.setText(levelNames[intLevelVal]);
				} catch (Exception e) {

				}
			} else {
				// Without a passed level, the signed-in user's level is shown only when no name
				// was passed or the name equals the current user's name exactly.
				if (AppConstants.currentUser != null
						&& (userName.equals("") || userName
								.equals(AppConstants.currentUser
										.getUserName()))) {
					String level = "LV"
							+ AppConstants.currentUser
									.getUserLevel();
					levelTv.setText(level);
					int lv =AppConstants.currentUser
					.getUserLevel();
					if ((lv >= 0) && (lv <= 20)) {
						levelImage.setImageResource(levelImageIds[lv]);
					}
					levelNameTv.setText(currentUser
							.getUserName());
				}
			}
			// The album counts as the user's own when the names match case-insensitively or no
			// userId was passed. isSelf picks the title and decides whether the cache is used.
			if (!userName.equalsIgnoreCase(AppConstants.userName)
					&& !userId.equals("")) {
				isSelf = false;
				titleView.setText(userName
						+ getString(R.string.src_someoneshare));
				nameTv.setText(userName);
			} else {
				isSelf = true;
				titleView.setText(getString(R.string.src_myshare));
				nameTv.setText(AppConstants.userName);

			}

			// type 1 in the extras hides the note button.
			if (bundle.containsKey("type") && 1 == bundle.getInt("type")) {
				noteButton.setVisibility(View.INVISIBLE);
			}

			loadAvatar();

			if (bundle.containsKey("userType")) {
				ByteUtils.setUserTypeIcon(bundle.getInt("userType"), userTypeImage);
				this.userType = bundle.getInt("userType");
			}
		}

		// The adapter must exist before the cached response is shown, because showRefreshResult
		// calls its setList.
		adapter = new ShareListAdapter();
		refreshListView.setAdapter(adapter);
		try {
			if (this.isSelf) {

				AppPreferences cache = new AppPreferences(this, AppConstants.userName);
				String cacheAlbum = cache.getMy();

				// An empty or unreadable cache makes the JSONObject constructor throw
				// JSONException. The cached display is then skipped and the network requests below
				// still run.
				cachedJson = new JSONObject(cacheAlbum);
				this.showRefreshResult(cachedJson);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadShareList();
		requestUserInfo();
		backButton.setOnClickListener(this);
		nameTv.setOnClickListener(this);
		headImage.setOnClickListener(this);
		noteButton.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// After this, late callbacks find shareList null. Only showRefreshResult checks for
		// that.
		shareList = null;
		cachedJson = null;
		currentUser = null;

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are handed to AlbumPermissionHelper together with this activity.
		AlbumPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/** Shares a picture share out, with its first picture. */
	final void doShareImages(ShareData shareData, ArrayList<String> imgUrlList) {
		// Only the first picture URL goes to ShareHelper, or an empty string when the share has no
		// pictures.
		ShareHelper.shareArticle(this, shareData.getShareContent(), imgUrlList.size() != 0 ? imgUrlList.get(0) : "", shareData.getShareArticleId());
	}

	/** Shares the text of a share out. */
	final void doShareText(ShareData shareData, String content) {
		ShareHelper.shareArticle(this, content, "", shareData.getShareArticleId());
	}

	final void showPermissionDenied() {
		Toast.makeText(this, getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
	}

	/** The album (share count) of the header: reloads the shares. */
	static void handleAlbumClick(AlbumActivity activity) {
		// Reloads from the first page, exactly as a pull-down refresh does.
		activity.loadShareList();
	}

	/** Follows or unfollows the album's user; ToggleCallback flips isFollowing on success. */
	final void toggleFollow() {
		if (AppConstants.isGuest) {
			LoginChecker.getInstance().checkLogin(this);
			return;
		}
		com.bralatix.JavaBean.OkhttpRequest request = new com.bralatix.JavaBean.OkhttpRequest();
		request.put("toUserId", userId);
		try {
			// Unlike the other requests, this one posts a JSON body through postJsonData, with no
			// token or data field built here. isFollowing 0 picks the follow URL, and any other
			// value picks the unfollow URL.
			HttpUtil.postJsonData(isFollowing == 0 ? ApiUrls.FOLLOW_URL : ApiUrls.UNFOLLOW_URL, request, new ToggleCallback(this, this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * doInBackground does nothing, so onPostExecute simply runs the request on the main thread
	 * after one pass through the task executor. The pull indicator is closed right after the
	 * request is sent, before any reply.
	 */
	final class RefreshTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			loadShareList();
			refreshListView.onRefreshComplete();
		}
	}

	/**
	 * Same empty background step as RefreshTask. It only defers requestMoreAlbumList, and the pull
	 * indicator is not closed here.
	 */
	final class LoadMoreTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			requestMoreAlbumList();
		}
	}

	/** The list: row 0 is the profile header (counts, follow, note), the other rows the user's shares. */
	final class ShareListAdapter extends BaseAdapter {
		AlbumActivity activity = AlbumActivity.this;
		/**
		 * userData is captured when the adapter is created and is replaced only through
		 * setUserData. That call also copies the activity's isSelf, so until it runs the follow
		 * button stays visible.
		 */
		AlbumUserData userData = AlbumActivity.this.userData;
		boolean isSelf;
		private ArrayList<ShareData> list = shareList;
		private ShareActionHandler actions = new ShareActionHandler(this);

		final void setUserData(AlbumUserData data) {
			userData = data;
			isSelf = activity.isSelf;
		}

		final void setList(ArrayList<ShareData> data) {
			list = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Two view types keep recycling apart: a header view is only reused for position 0 and
			// a share view only for the other rows.
			return position == 0 ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The header reads the counts and the follow state straight from the activity fields,
			// so notifyDataSetChanged is enough to show their new values.
			if (position == 0) {
				if (convertView == null) {
					convertView = View.inflate(activity, R.layout.item_album_header, null);
				}
				UserHeadRelativelayout head = (UserHeadRelativelayout) convertView.findViewById(R.id.album_head);
				head.setHeadUrl(userData.getAvatar());
				head.setUserType(userData.getUserType());
				head.setOnClickListener(new OpenUserInfoClickListener(this));
				((TextView) convertView.findViewById(R.id.album_name)).setText(userData.getUserName());
				((TextView) convertView.findViewById(R.id.album_share_count)).setText(String.valueOf(shareArticleCount));
				TextView following = (TextView) convertView.findViewById(R.id.album_following);
				following.setText(String.valueOf(followingCount));
				following.setOnClickListener(new AttentionCountClickListener(this));
				TextView follower = (TextView) convertView.findViewById(R.id.album_follower);
				follower.setText(String.valueOf(followerCount));
				follower.setOnClickListener(new AttentionListClickListener(this));
				TextView follow = (TextView) convertView.findViewById(R.id.album_follow);
				follow.setText(getString(isFollowing == 0 ? R.string.attention : R.string.attention_cancel));
				follow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
				follow.setOnClickListener(v -> toggleFollow());
				convertView.findViewById(R.id.album_note).setOnClickListener(new SendNoteClickListener(this));
				return convertView;
			}
			ShareData shareData = list.get(position);
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.share_item, null);
			}
			UserHeadRelativelayout head = (UserHeadRelativelayout) convertView.findViewById(R.id.head);
			head.setHeadUrl(shareData.getAvatar());
			head.setUserType(shareData.getUserType());
			head.setOnClickListener(new UserAlbumOpenClickListener(actions, shareData));
			((TextView) convertView.findViewById(R.id.name)).setText(shareData.getUserName());
			((TextView) convertView.findViewById(R.id.time)).setText(shareData.getCreateTime());
			((TextView) convertView.findViewById(R.id.pinglunshu)).setText("(" + shareData.getCommentCount() + ")");
			((TextView) convertView.findViewById(R.id.dianzanshu)).setText("(" + shareData.getLikeCount() + ")");
			CollapsibleTextView content = (CollapsibleTextView) convertView.findViewById(R.id.collapsibletext);
			content.setContentText(new android.text.SpannableString(shareData.getShareContent() == null ? "" : shareData.getShareContent()));
			content.contentView.setOnLongClickListener(new ShareLongClickListener2(actions, shareData));
			// isLiked 2 is a like just sent (LikeResultCallback): shown as liked
			boolean liked = shareData.getIsLiked() != 0;
			((ImageView) convertView.findViewById(R.id.dianzan2)).setImageResource(liked ? R.drawable.dianzanhou : R.drawable.dianzan);
			convertView.findViewById(R.id.dianzan).setOnClickListener(liked ? new ShareItemClickListener(actions, shareData) : new ShareItemAltClickListener(actions, shareData));
			// Picture URLs are collected here for the forward button; a share without attachments
			// gives an empty list.
			ArrayList<String> urls = new ArrayList<String>();
			if (shareData.getAttachmentList() != null) {
				for (SharePicData picture : shareData.getAttachmentList()) {
					urls.add(picture.getFileUrl());
				}
			}
			MyGridView grid = (MyGridView) convertView.findViewById(R.id.gv);
			RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.ly);
			grid.setAdapter(new com.bralatix.Share.SharePicAdapter(activity, shareData.getAttachmentList()));
			// The grid forwards its touches through GridTouchListener with the row's layout, whose
			// click opens the comment list for this row's position.
			grid.setTouchInterceptor(new GridTouchListener(layout));
			layout.setOnClickListener(new CommentListClickListener(actions, shareData, position));
			convertView.findViewById(R.id.zhuanfa).setOnClickListener(new ShareImagesClickListener(actions, shareData, urls));
			convertView.findViewById(R.id.iv_drop_down).setOnClickListener(new ShareClickListener(actions, shareData));
			return convertView;
		}
	}

	/** The actions of a share row: like/unlike and the follow/collect menu. */
	final class ShareActionHandler {
		AlbumActivity albumActivity = AlbumActivity.this;
		Activity activity = AlbumActivity.this;
		Activity context = AlbumActivity.this;
		private ShareListAdapter adapter;

		ShareActionHandler(ShareListAdapter adapter) {
			this.adapter = adapter;
		}

		/** Likes (actionType 1) or unlikes (0) a share. */
		final void handleShareAction(String shareArticleId, ShareData shareData, int actionType) {
			// Guests are only sent to the login check. For others the share id is posted with the
			// usual token, and LikeResultCallback gets the adapter, the action type and the share
			// so it can update the row.
			if (AppConstants.isGuest) {
				LoginChecker.getInstance().checkLogin(context);
				return;
			}
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				JSONObject data = new JSONObject();
				data.put("shareArticleId", shareArticleId);
				params.put("data", data.toString());
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				HttpUtil.postForm(actionType == 1 ? ApiUrls.likeUrl : ApiUrls.unlikeUrl, params, new LikeResultCallback(adapter, actionType, shareData));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** The drop-down of a share: follow its author, collect it. */
		final void handleShare(String shareArticleId, ShareData shareData, int type) {
			// Both URLs and both menu labels are chosen from the share's current flags, where 0
			// means not yet followed or collected. ShareItem receives the chosen URLs, so it never
			// has to decide between add and remove.
			String followUrl = shareData.getIsFollowing() == 0 ? ApiUrls.FOLLOW_URL : ApiUrls.UNFOLLOW_URL;
			String collectUrl = shareData.getIsCollection() == 0 ? ApiUrls.COLLECT_URL : ApiUrls.UNCOLLECT_URL;
			String[] items = new String[]{
					getString(shareData.getIsFollowing() == 0 ? R.string.attention : R.string.attention_cancel),
					getString(shareData.getIsCollection() == 0 ? R.string.src_favorite : R.string.src_remove_from_favorite)};
			AlertDialog menu = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
					.setItems(items, new ShareItem(adapter, shareData, followUrl, collectUrl)).create();
			menu.setCanceledOnTouchOutside(true);
			menu.show();
		}
	}
}

package com.bralatix.MyInformation.useralbum;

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

import com.b.a.b.a_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.f;
import com.bralatix.MyCars.UserSettings;
import com.bralatix.MyInformation.NoteActivity;
import com.bralatix.MyInformation.NoteDialogueActivity;
import com.bralatix.Share.ShareArticle;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppState;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.Crypto;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.ResponseCache;
import com.meg7.widget.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相册
 */
public class AlbumActivity extends BaseActivity2 implements View.OnClickListener {

	TextView titleTv, nameTv, levelTv,levelNameTv;
	ImageView levelImage, userTypeImage;
	RelativeLayout emptyView;
	AlbumAdapter adapter;
	ArrayList<ShareArticle> shareList = new ArrayList<ShareArticle>();
	int pageIndex = 1;
	JSONObject cachedResponse = null;
	PullToRefreshListView listView;
	private ImageButton backButton, noteButton;
	String userId = "";
	String userName = "";
	String avatarUrl = "";
	private CircleImageView headImage;
	private d_2 displayOptions;
	private f_2 imageLoader = f_2.a();
	private String[] levelImageNames;
	int[] levelImageIds;
	String[] levelNames;
	boolean isOwnAlbum;
	boolean loadedOnce;
	int userType;
	private UserSettings currentUser = AppState.currentUser;

	/**
	 * 加载头像
	 */
	final void loadAvatar() {
		// An empty avatarUrl, or an exception while loading it, falls back to the bundled
		// drawable.
		if (!avatarUrl.equals("")) {

			e_2 builder = null;
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();

			builder = new e_2();
			// RGB_565 uses 2 bytes per pixel instead of 4, which halves avatar memory.
			displayOptions = builder.b().c().a(true)
					.a(com.b.a.b.a.e.EXACTLY_STRETCHED)
					.a(Bitmap.Config.RGB_565).a(bfOptions).a()
					.a(new com.b.a.b.c.d()).d();

			// Load and display image asynchronously
			try {
				imageLoader.a(
						avatarUrl,
						headImage, displayOptions);
				return;
			} catch (Exception e) {

			}
		}

		imageLoader.a("drawable://2130837810", headImage,
				displayOptions);
	}

	/**
	 * 获取用户信息
	 */
	private void requestUserInfo() {
		// Without a token no request is sent; a toast tells the user instead.
		if (AppState.token != null) {
			DeviceInfo dinfo = new DeviceInfo();

			com.a.a.a.o param = new com.a.a.a.o();
			JSONObject p = new JSONObject();
			try {

				// The token is AppState.token joined to the device id with "@" and passed through
				// Crypto.encode. All three requests build it the same way.
				param.a("token",
						Crypto.encode(AppState.token + "@"
								+ dinfo.getDeviceId()));
				p.put("userId", userId);
				param.a("data", p.toString());

				HttpClient.request(
						ApiUrls.userInfo, param,
						new UserInfoCallback(this));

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
	final void requestAlbumList() {
		if (AppState.token != null) {
			DeviceInfo dinfo = new DeviceInfo();

			com.a.a.a.o param = new com.a.a.a.o();
			JSONObject p = new JSONObject();
			try {

				param.a("token",
						Crypto.encode(AppState.token + "@"
								+ dinfo.getDeviceId()));
				p.put("userId", userId);
				param.a("data", p.toString());
				String path = param.toString();
				HttpClient.request(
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
		if (AppState.token != null) {
			DeviceInfo dinfo = new DeviceInfo();

			com.a.a.a.o param = new com.a.a.a.o();
			JSONObject p = new JSONObject();
			try {

				param.a("token",
						Crypto.encode(AppState.token + "@"
								+ dinfo.getDeviceId()));
				// Asks for the page after the last one loaded. After a fresh load pageIndex is 1,
				// so this sends "2". The counter only advances in onMoreAlbumListResponse when the
				// page had items.
				p.put("pageIndex", String.valueOf(pageIndex + 1));
				// The first item's id is sent as the paging anchor, so shareList must not be
				// empty. Otherwise get(0) throws, the catch below prints it, and no request is
				// sent.
				p.put("shareArticleId", shareList.get(0).getShareArticleId());
				// userId is optional here, while the first-page request always sends it, even when
				// it is empty.
				if (!userId.equals("")) {
					p.put("userId", userId);
				}
				param.a("data", p.toString());
				HttpClient.request(
						ApiUrls.userShareList, param,
						new MoreAlbumListCallback(this));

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

	public final void onAlbumListResponse(JSONObject response) {

		try {
			String code = response.getString("code");
			String desc = response.getString("message");

			if (code.equals(AppState.successCode)) {
				// onDestroy sets shareList to null, so a response that arrives after that returns
				// here.
				if (null == shareList) {
					return;
				}
				// A first-page response replaces the list instead of appending to it.
				shareList.clear();
				JSONArray list = response.getJSONObject("data").getJSONArray(
						"data");
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					ShareArticle share = new ShareArticle();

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
						share.setAttachmentList((JSONArray)item.get("attachmentList"));
					}
					if (item.has("userType")) {
						share.setUserType(item.getInt("userType"));
					}

					shareList.add(share);
				}

				// A full page of 30 items enables pulling from both ends so pull-up can ask for
				// the next page; a shorter page means there is nothing more, so only pull-down
				// refresh stays on.
				if (30 == shareList.size()) {
					listView.a(f.BOTH);
				} else {
					listView.a(f.PULL_FROM_START);
				}

				adapter.setList(shareList);
				// A full reload starts paging over, so the next pull-up requests page 2.
				pageIndex = 1;

				// Only the own album is written to the per-user cache, and only while loadedOnce
				// is false.
				if (loadedOnce == false && isOwnAlbum) {
					ResponseCache cache = new ResponseCache(this, AppState.userName);
					cache.saveShareList(response.toString());
					cachedResponse = response;
				}
				listView.a(adapter);

			} else {
				Toast.makeText(this,
						getString(R.string.src_getlistfail),
						Toast.LENGTH_SHORT).show();
			}
			if (shareList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {
			String msg = "出错" + e;
		}
	}

	public final void onMoreAlbumListResponse(JSONObject response) {

		try {
			String code = response.getString("code");
			String desc = response.getString("message");

			if (code.equals(AppState.successCode)) {
				JSONArray list = response.getJSONObject("data").getJSONArray(
						"data");
				// A following page shorter than 30 is the last one, so pull-up is turned off. An
				// empty page also leaves pageIndex unchanged, so the next pull asks for the same
				// page again.
				if (30 > list.length()) {
					listView.a(f.PULL_FROM_START);
				}

				if (list.length() > 0) {
					for (int i = 0; i < list.length(); i++) {
						JSONObject item = list.getJSONObject(i);
						ShareArticle share = new ShareArticle();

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
							share.setAttachmentList((JSONArray)item.get("attachmentList"));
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
			// For request 177, result 111 removes the entry at "position". Any other result
			// carries updated comment count, like count and liked state for that entry. A null
			// data intent throws and is swallowed by the outer catch.
			if (requestCode == 177) {
				if (111 == resultCode) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						int pos = bundle.getInt("position");
						// Both bounds are checked before removing, so a stale position does
						// nothing.
						if (shareList.size() > pos && pos >= 0) {
							shareList.remove(pos);
							adapter.setList(shareList);
							adapter.notifyDataSetChanged();
						}
					}

				} else {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						int pos = bundle.getInt("position");
						// Only the lower bound is checked here. A position past the end throws
						// inside the try, and the whole result is dropped.
						if (pos >= 0) {
							int cnum = bundle.getInt("comnum");
							int lnum = bundle.getInt("likenum");
							int isLiked = bundle.getInt("isLiked");
							shareList.get(pos).setLikeCount(lnum);
							shareList.get(pos).setIsLiked(isLiked);
							shareList.get(pos).setCommentCount(cnum);

							adapter.notifyDataSetChanged();
							listView.b(pos + 1);
						}
					}
				}
			} else if (requestCode == 1 && resultCode == 1) {
				if (null != data.getExtras()
						&& true == data.getExtras().getBoolean("ischangehead")) {
					// 修改了头像，则重新获取用户信息及分享集合
					requestUserInfo();
					this.requestAlbumList();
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
		case R.id.note:
			// Guests are sent to the login screen instead of to notes.
			if (AppState.isGuest) {
				LoginHelper.getInstance().showLogin(this);
			} else {
				// On their own album the user gets the note list; on anyone else's they get a
				// conversation with that user.
				if (this.userName
						.equalsIgnoreCase(AppState.userName)) {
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
		titleTv = (TextView) findViewById(R.id.titleTx);
		levelImage = (ImageView) findViewById(R.id.leveIv);
		levelNameTv = (TextView) findViewById(R.id.levelNameTv);
		userTypeImage = (ImageView) findViewById(R.id.userType);

		listView = (PullToRefreshListView) findViewById(R.id.listV);
		listView.a(new PullDownListener(this));
		listView.a(new PullUpListener(this));
		listView.a(f.PULL_FROM_START);
		
		levelNames= getResources().getStringArray(R.array.level_names);

		levelImageNames = getResources().getStringArray(
				R.array.level_image_names);
		levelImageIds = new int[levelImageNames.length];
		for (int i = 0; i < levelImageNames.length; i++) {
			// Turns each drawable name into a resource id. getIdentifier returns 0 for a name it
			// cannot find.
			levelImageIds[i] = getResources().getIdentifier(levelImageNames[i],
					"drawable", getApplicationInfo().packageName);
		}

		if (bundle != null) {
			userId = bundle.getString("userId", "");
			userName = bundle.getString("userName", "");
			avatarUrl = bundle.getString("avatar", "");

			if (bundle.containsKey("level")) {
				String levelVal = bundle.getString("level");
				levelTv.setText("LV" + levelVal);
				try {
					int intLevelVal = Integer.valueOf(levelVal);

					// Levels 0 to 20 index levelImageIds; any other level shows no level image.
					if ((intLevelVal >= 0) && (intLevelVal <= 20)) {
						levelImage.setImageResource(levelImageIds[intLevelVal]);
					}
					levelNameTv.setText(currentUser
							.getUserName());
				} catch (Exception e) {

				}
			} else {
				if (AppState.currentUser != null
						&& (userName.equals("") || userName
								.equals(AppState.currentUser
										.getUserName()))) {
					String level = "LV"
							+ AppState.currentUser
									.getLevel();
					levelTv.setText(level);
					int lv =AppState.currentUser
					.getLevel();
					if ((lv >= 0) && (lv <= 20)) {
						levelImage.setImageResource(levelImageIds[lv]);
					}
					levelNameTv.setText(currentUser
							.getUserName());
				}
			}
			// The album counts as the user's own when the names match case-insensitively or no
			// userId was passed. isOwnAlbum picks the title and decides whether the cache is used.
			if (!userName.equalsIgnoreCase(AppState.userName)
					&& !userId.equals("")) {
				isOwnAlbum = false;
				titleTv.setText(userName
						+ getString(R.string.src_someoneshare));
				nameTv.setText(userName);
			} else {
				isOwnAlbum = true;
				titleTv.setText(getString(R.string.src_myshare));
				nameTv.setText(AppState.userName);

			}

			// Type 1 hides the note button.
			if (bundle.containsKey("type") && 1 == bundle.getInt("type")) {
				noteButton.setVisibility(View.INVISIBLE);
			}

			loadAvatar();

			if (bundle.containsKey("userType")) {
				a_2.a(bundle.getInt("userType"), userTypeImage);
				// Kept so that it can be passed on to NoteDialogueActivity.
				this.userType = bundle.getInt("userType");
			}
		}

		try {
			if (this.isOwnAlbum) {

				// For the own album, the cached response is shown before the network reply.
				// Unparsable cache content ends in the JSONException catch below.
				ResponseCache cache = new ResponseCache(this, AppState.userName);
				String cacheAlbum = cache.getShareList();

				cachedResponse = new JSONObject(cacheAlbum);
				this.onAlbumListResponse(cachedResponse);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter = new AlbumAdapter(this, shareList);
		listView.a(adapter);
		// Fetches fresh data whether or not a cached list was shown.
		requestAlbumList();
		requestUserInfo();
		backButton.setOnClickListener(this);
		nameTv.setOnClickListener(this);
		headImage.setOnClickListener(this);
		noteButton.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// After this, late callbacks find shareList null. Only onAlbumListResponse checks for
		// that.
		shareList = null;
		cachedResponse = null;
		currentUser = null;

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}

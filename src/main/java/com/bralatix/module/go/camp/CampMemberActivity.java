/*
 * Lists the members of one camp and lets a manager invite and remove members. Each request posts
 * the camp id with a token built from the stored token and a timestamp. refreshMembers replaces
 * the shared members list and appendMembers grows it, and the adapter shows that list. Pull-down
 * refresh and pull-up paging run through AsyncTasks that wait one second off the UI thread and
 * then send the request from the UI thread. A full reload resets pageIndex to 1, and pageIndex
 * rises only when a later page brings rows, so the page asked for next is pageIndex + 1.
 */
package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.camp.CampMemberBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 圈子成员
 */
public class CampMemberActivity extends CampApplyActivity implements
		View.OnClickListener {

	RelativeLayout progressLayout;
	private LinearLayout backLayout;
	PullToRefreshListView listView;
	YesNoDialog requestHelper;

	private TextView addClubButton;

	CampMemberAdapter adapter;
	private Gson gson;
	/**
	 * Managers stay ahead of ordinary members, because each manager is inserted before the first
	 * non-manager.
	 */
	ArrayList<CampMemberBean> members = new ArrayList<CampMemberBean>();
	private ImageView backButton;

	private boolean isManager;

	private ClubInfo clubInfo;
	String clubId;
	/**
	 * Last page loaded: 1 after a full reload, then one higher for each non-empty page that is
	 * appended.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camp_memberlist);
		gson = new Gson();

		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry a parcelable "clubInfo" extra. Without extras or without
		// that entry, this line or the next one throws and the screen fails to open.
		clubInfo = bundle.getParcelable("clubInfo");
		clubId = clubInfo.getClubId();
		backLayout = (LinearLayout) findViewById(R.id.toback);
		listView = (PullToRefreshListView) findViewById(R.id.listV);
		addClubButton = (TextView) findViewById(R.id.addClub);

		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		// isManager has not been read from the bundle yet, so the constructor gets the field's
		// default false. Swipe is switched on later through adapter.showSwipe. kickOutHandler is
		// already set, because field initializers run before onCreate.
		adapter = new CampMemberAdapter(this, members, kickOutHandler, isManager);

		listView.setMode(Mode.PULL_FROM_START);
		listView.setAdapter(adapter);

		findViewById(R.id.titleTx);

		backButton = (ImageView) findViewById(R.id.backBtn);
		Bitmap backBtn = ViewHelper.tintBitmap(this, R.drawable.back_btn,
				GameConstants.endColor);
		backButton.setBackgroundDrawable(new BitmapDrawable(backBtn));
		listView.setOnRefreshListener(new MemberRefreshListener(this));

		// Pauses image loading while the list is scrolled or flung.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true));

		backLayout.setOnClickListener(this);
		addClubButton.setOnClickListener(this);
		listView.setOnItemClickListener(new EmptyItemClickListener());
		// Read after the adapter exists. It drives both the invite button's visibility and the
		// adapter's swipe flag below.
		isManager = bundle.getBoolean("isManager", false);
		if (isManager) {
			addClubButton.setVisibility(View.VISIBLE);
		} else {
			addClubButton.setVisibility(View.INVISIBLE);
		}
		adapter.showSwipe = isManager ? true : false;
		progressLayout.setVisibility(View.VISIBLE);
		loadMembers();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.toback:
			finish();
			break;
		case R.id.addClub:
			try {
				// Shows the overlay, then posts the invite with an empty parameter map and lets
				// InviteCallback handle the reply. An exception while building the call is only
				// printed.
				progressLayout.setVisibility(View.VISIBLE);
				HashMap<String, String> params = new HashMap<String, String>();
				HttpUtil.postForm(
						ApiUrls.CAMP_INVITE,
						params, new InviteCallback(
								CampMemberActivity.this, this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Delays a pull-down refresh by one second on a worker thread, then reloads the members on the
	 * UI thread and closes the pull-to-refresh header. The returned text is only handed to the
	 * super call.
	 */
	final class RefreshTask extends AsyncTask {
		private CampMemberActivity activity;

		RefreshTask() {
			activity = CampMemberActivity.this;
		}

		@Override
		protected final String doInBackground(Object[] params) {
			return pause();
		}

		@Override
		protected final void onPostExecute(Object result) {
			activity.loadMembers();
			activity.listView.onRefreshComplete();
			super.onPostExecute((String) result);
		}

		private String pause() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}
	}

	/**
	 * 加载圈内成员
	 */
	private void loadMembers() {
		TimeUtil timeUtil = new TimeUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject ob = new JSONObject();
		try {
			// The token is the stored token followed by the current timestamp, passed through
			// TokenEncoder.
			params.put("token",
					TokenEncoder.encode(AppConstants.token + ""
							+ TimeUtil.getTimestamp()));
			// data is sent as a JSON string, which here holds only the camp id.
			ob.put("campId", clubId);
			params.put("data", ob.toString());
			HttpUtil.postWithTag(CampMemberActivity.this,
					ApiUrls.CAMP_MEMBER_LIST, params,
					new CampMemberLoadCallback(this));
		} catch (Exception e) {
			new StringBuilder().append(e);
			e.printStackTrace();
		}

	}

	/**
	 * 移除圈内成员
	 * 
	 * @param userId
	 */
	void removeMember(String userId) {
		// Shows progress first. RemoveMemberCallback is given the same userId that is sent in the
		// request.
		progressLayout.setVisibility(View.VISIBLE);
		TimeUtil timeUtil = new TimeUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject ob = new JSONObject();
		try {
			params.put("token",
					TokenEncoder.encode(AppConstants.token + ""
							+ TimeUtil.getTimestamp()));
			ob.put("campId", clubId);
			ob.put("userId", userId);
			params.put("data", ob.toString());
			HttpUtil.postWithTag(CampMemberActivity.this,
					ApiUrls.CAMP_MEMBER_REMOVE, params,
					new RemoveMemberCallback(this, userId));
		} catch (Exception e) {
			new StringBuilder("").append(e);
			e.printStackTrace();
		}
	}

	/**
	 * Handles pull-up paging. It waits one second off the UI thread, then asks for page pageIndex
	 * + 1 and passes the first member's camp message id as shareArticleId.
	 */
	final class LoadMoreTask extends AsyncTask {
		private CampMemberActivity activity;

		LoadMoreTask() {
			activity = CampMemberActivity.this;
		}

		@Override
		protected final String doInBackground(Object[] params) {
			return pause();
		}

		@Override
		protected final void onPostExecute(Object result) {
			// Without a session token, no request is sent and a src_datalose toast appears.
			if (AppConstants.token != null) {
				TimeUtil timeUtil = new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();
				JSONObject ob = new JSONObject();
				try {
					params.put(
							"token",
							TokenEncoder
									.encode(AppConstants.token + ""
											+ TimeUtil.getTimestamp()));
					ob.put("pageIndex",
							String.valueOf(activity.pageIndex + 1));
					ob.put("campId",activity.clubId);
					// With an empty list no page request is sent at all, because there is no first
					// member to reference.
					if (activity.members.size() != 0) {
						ob.put("shareArticleId",
								activity.members.get(0).getCampMessageId());
						params.put("data", ob.toString());
						params.toString();
						HttpUtil.postWithTag(
								activity,
								ApiUrls.CAMP_MEMBER_PAGE,
								params,
								new CampMemberLoadMoreCallback(activity));
					}

				} catch (Exception e) {
					new StringBuilder("").append(e);
					e.printStackTrace();
				}
			} else {
				Toast.makeText(activity, R.string.src_datalose,
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute((String) result);
		}

		private String pause() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {

			}
			return "Added after refresh...I add";
		}
	}

	/**
	 * 显示成员
	 * 
	 * @param response
	 */
	public final synchronized void refreshMembers(JSONObject response) {
		// A null response is ignored and the list stays as it was.
		if (response != null) {
			try {
				String code = response.getString("code");
				String msg = response.getString("message");
				if (code.equals(AppConstants.SUCCESS_CODE)) {

					// The list is cleared only after a success code is confirmed, so a failed
					// reply keeps the old rows.
					members.clear();
					JSONArray array = response.getJSONObject("data")
							.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject ob = array.getJSONObject(i);
						CampMemberBean campInfo = gson.fromJson(
								ob.toString(), CampMemberBean.class);
						// The inner loop counts the leading managers and stops at the first
						// ordinary member. Example: with [manager, manager, member] in the list,
						// add_place ends at 2, so the new manager lands third, just ahead of the
						// member. If the list holds only managers, add_place equals the size and
						// the manager is appended.
						if (campInfo.getIsManager() == 1) {
							int add_place = 0;
							for (int j = 0; j < members.size(); j++) {
								if (members.get(j).getIsManager() == 0) {
									add_place = j;
									break;
								}
								add_place++;
							}
							members.add(add_place, campInfo);
						} else {
							members.add(campInfo);
						}

					}
					pageIndex = 1;// 下拉刷新需将重新的页数赋值1

					// Exactly 30 rows also enables pull-up paging. Any other count allows
					// pull-down only.
					if (30 == members.size()) {
						listView.setMode(Mode.BOTH);
					} else {
						listView.setMode(Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else if (code.equals("")) {
					LogoutHelper.showLogoutDialog(CampMemberActivity.this);
				} else {
					Toast.makeText(CampMemberActivity.this,
							R.string.src_getlistfail, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				new StringBuilder("").append(e);
			}
		}
	}

	/**
	 * 显示成员
	 * 
	 * @param response
	 */
	public final synchronized void appendMembers(JSONObject response) {
		// Unlike refreshMembers, there is no null check here. A null response throws inside the
		// try and is swallowed.
		try {
			String code = response.getString("code");
			String msg = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONArray array = response.getJSONObject("data")
						.getJSONArray("data");
				// A page with fewer than 30 rows is treated as the last one, so pull-up paging is
				// turned off. A full page keeps the current mode.
				if (30 > array.length()) {
					listView.setMode(Mode.PULL_FROM_START);
				}
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject ob = array.getJSONObject(i);
						CampMemberBean campInfo = gson.fromJson(
								ob.toString(), CampMemberBean.class);
						// Uses the same manager-first insertion as refreshMembers across the whole
						// list, so a manager from a later page goes above ordinary members already
						// shown.
						if (campInfo.getIsManager() == 1) {
							int add_place = 0;
							for (int j = 0; j < members.size(); j++) {
								if (members.get(j).getIsManager() == 0) {
									add_place = j;
									break;
								}
								add_place++;
							}
							members.add(add_place, campInfo);
						} else {
							members.add(campInfo);
						}

					}
					// Raised only when rows arrived. After an empty page, the same page is
					// requested again next time.
					pageIndex++;
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(CampMemberActivity.this,
						R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/**
	 * Created by a field initializer, which runs before onCreate, so it already exists when the
	 * adapter is built.
	 */
	private Handler kickOutHandler = new KickOutHandler(this);

}

/*
 * Lists the members of one club, taken from the ClubInfo parcelable in the intent, and lets
 * managers remove members. loadMembers posts the club id and the response goes to
 * ClubMemberLoadCallback; onRefreshResult rebuilds the members list, with managers kept at the
 * top, and resets paging. A pull-up load posts pageIndex + 1; onLoadMoreResult appends that page
 * and advances pageIndex. The members list is shared with ClubMemberAdapter2, so each change ends
 * with notifyDataSetChanged. Whether a pull-up is offered depends on a page holding 30 entries.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClubMemberActivity extends CommonActivity implements View.OnClickListener {
	ClubMemberAdapter2 adapter;
	PullToRefreshListView listView;
	RelativeLayout progressLayout;
	/**
	 * The last page merged into the list; load-more asks for pageIndex + 1, and the value only
	 * advances when a non-empty page arrives.
	 */
	private int pageIndex = 1;
	/**
	 * The same list object the adapter displays, so it is only ever changed in place.
	 */
	ArrayList<ClubMember> members = new ArrayList<ClubMember>();
	String clubId;
	
	private LinearLayout backLayout;
	YesNoDialog loadingDialog;
	private Gson gson;
	private ClubInfo clubInfo;
	private boolean isManager;
	/**
	 * Handed to the adapter, together with the activity reference it is built with.
	 */
	private Handler handler = new ClubMemberKickHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_club_memberlist);
		
		gson = new Gson();
		Intent data = getIntent();
		Bundle bundle = data.getExtras();
		clubInfo = bundle.getParcelable("clubInfo");
		clubId = clubInfo.getClubId();
		backLayout=(LinearLayout)findView(R.id.toback);
		listView=(PullToRefreshListView)findView(R.id.listV);
		progressLayout=(RelativeLayout)findView(R.id.progressLayout);
		
		// isManager still holds its default false at this point; the real flag is applied through
		// swipeEnabled below.
		adapter = new ClubMemberAdapter2(this, members, handler, isManager);
		// Pull-up is only enabled later, once a full first page of 30 has arrived.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ClubMemberRefreshListener(this));
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
		backLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new NoOpItemClickListener());
		isManager = bundle.getBoolean("isManager", false);
		// swipeEnabled can also be switched on later by onRefreshResult, if the signed-in user
		// appears as a manager in the list.
		adapter.swipeEnabled = isManager;
		loadMembers();

	
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.toback:
				finish();
				break;

			default:
				break;
		}

	}
	
	
	// 刷新数据
	final class RefreshTask extends AsyncTask<Object, Integer, Object> {
		private ClubMemberActivity activity;
		RefreshTask() {
			this.activity = ClubMemberActivity.this;
		}
		@Override
		protected Object doInBackground(Object... params) {

			return delayedResult();
		}

		/**
		 * Waits a second before the list is reloaded.
		 */
		private String delayedResult() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}

		@Override
		protected void onPostExecute(Object result) {
			String refreshedText = (String) result;

			activity.loadMembers();

			activity.listView.onRefreshComplete();

			super.onPostExecute(refreshedText);
		}
	}
	/**
	 * Waits one second, then asks for the next page; the refresh indicator is not closed here.
	 */
	final class LoadMoreTask extends AsyncTask<Object, Integer, Object>{
		private ClubMemberActivity activity;
		LoadMoreTask(){
			this.activity = ClubMemberActivity.this;;
		}
		@Override
		protected Object doInBackground(Object... params) {

			return delayedResult();
		}

		/**
		 * Waits a second before the next page is loaded.
		 */
		private String delayedResult() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}

		@Override
		protected void onPostExecute(Object result) {
			String refreshedText = (String) result;

			// Without a token no request is made and only a toast is shown.
			if (AppConstants.token != null) {
				// Instance an DateTime
				TimeUtil date = new TimeUtil();
				// Instance an requestParams
				java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
				// Instance an JSONObject
				JSONObject jsonObject = new JSONObject();
				try {
					// 把token值添加到params中 token = AppConstants.token + "" + date.getTimestamp()
					params.put("token", TokenEncoder.encode(AppConstants.token + "" + date.getTimestamp()));
					// 添加 page 进jsonObject并且Page +1
					jsonObject.put("pageIndex", String.valueOf(activity.pageIndex + 1));
					jsonObject.put("clubId", activity.clubId);					
					// With an empty list nothing is posted, so load-more needs at least one member
					// already loaded; the first member's club member id goes out as
					// shareArticleId.
					if(members.size() != 0){
						jsonObject.put("shareArticleId", activity.members.get(0).getClubMemberId());
						params.put("data", jsonObject.toString());
						params.toString();						
						HttpUtil.postWithTag(activity, ApiUrls.clubMemberListUrl, params, new ClubMemberLoadMoreCallback(activity));	
					}


				} catch (Exception e) {
					new StringBuilder("").append(e);
					e.printStackTrace();
				}

			} else {
				Toast.makeText(activity, R.string.src_datalose, Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(refreshedText);
		}

	}
	
	/**
	 * Requests the first page (no pageIndex is sent) and shows the progress layout while it runs.
	 */
	private void loadMembers(){
		progressLayout.setVisibility(View.VISIBLE);
		// Instance an DateTime
		TimeUtil date = new TimeUtil();
		// Instance an requestParams
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		// Instance an JSONObject
		JSONObject jsonObject = new JSONObject();
		try {
			// 把token值添加到params中 token = AppConstants.token + "" + date.getTimestamp()
			params.put("token", TokenEncoder.encode(AppConstants.token + "" + date.getTimestamp()));
			jsonObject.put("clubId", clubId);
			params.put("data", jsonObject.toString());
			HttpUtil.postWithTag(this, ApiUrls.clubMemberListUrl, params, new ClubMemberLoadCallback(this));

		} catch (Exception e) {
			new StringBuilder("").append(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts the club id and the member's user id to the kick endpoint; the callback receives the
	 * same userId.
	 */
	void kickMember(String userId){
		progressLayout.setVisibility(View.VISIBLE);
		TimeUtil date = new TimeUtil();
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		JSONObject jsonObject = new JSONObject();
		try {
			params.put("token", TokenEncoder.encode(AppConstants.token + "" + date.getTimestamp()));
			jsonObject.put("clubId", clubId);
			jsonObject.put("userId", userId);
			params.put("data", jsonObject.toString());
			HttpUtil.postWithTag(this, ApiUrls.kickClubMemberUrl, params, new KickOutResponseCallback(this, userId));

		} catch (Exception e) {
			new StringBuilder("").append(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Accepts a null response silently; a success code replaces the whole list.
	 */
	public synchronized void onRefreshResult(JSONObject jsonObject){
		
		try {
			if (jsonObject != null) {
				String code = jsonObject.getString("code");
				String message = jsonObject.getString("message");
				if (code.equals(AppConstants.SUCCESS_CODE)) {// 请求成功
					// Cleared before parsing, so an exception part-way through leaves only the
					// members parsed so far, and the adapter is not notified.
					members.clear();
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray list = data.getJSONArray("data");
					for (int i = 0; i < list.length(); i++) {
						JSONObject member = list.getJSONObject(i);
						ClubMember mem = gson.fromJson(member.toString(), ClubMember.class);
						if (mem.getIsManager() == 1) {
							// A manager goes after the managers already in front and before the
							// first non-manager. Example: list [M1, N1] and new manager M2: j = 0
							// counts M1, j = 1 stops at N1, so insertPosition is 1 and the list
							// becomes [M1, M2, N1].
							int insertPosition = 0;
							for (int j = 0; j < members.size(); j++) {
								if(members.get(j).getIsManager() == 0){
									break;
								}
								insertPosition++;
							}
							members.add(insertPosition, mem);
							if (AppConstants.currentUser.getUserId().equals(mem.getUserId())) {
								isManager = true;
								adapter.swipeEnabled = isManager;
							}
						} else {
							members.add(mem);
						}
					}
					// A fresh first page always restarts the paging.
					pageIndex = 1;
					// Exactly 30 members is taken to mean more pages may exist, so pull-up is
					// turned on; any other count allows pull-down only.
					if (30 == members.size()) {
						// PullToRefresh both
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						// PullToRefresh from Start
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else if (code.equals("")) {
					LogoutHelper.showLogoutDialog(ClubMemberActivity.this);
				} else {
					// Show failed Message
					Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
		
		
	}
	
	/**
	 * Unlike onRefreshResult, there is no null check; a null response throws and falls into the
	 * catch below.
	 */
	public synchronized void onLoadMoreResult(JSONObject jsonObject){
		try {
			String code = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {// 请求成功
				JSONObject data = jsonObject.getJSONObject("data");
				JSONArray list = data.getJSONArray("data");
				// A page shorter than 30 turns off further pull-up; a full page leaves the current
				// mode as it was.
				if (30 > list.length()) {
					// last page reached: pull from start only
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				// Managers from later pages are still placed above every non-manager already
				// shown, using the same insertion rule as onRefreshResult.
				if(list.length()>0){
					for (int i = 0; i < list.length(); i++) {
						JSONObject member = list.getJSONObject(i);
						ClubMember mem = gson.fromJson(member.toString(), ClubMember.class);
						if (mem.getIsManager() == 1) {
							int insertPosition = 0;
							for (int j = 0; j < members.size(); j++) {
								if(members.get(j).getIsManager() == 0){
									break;
								}
								insertPosition++;
							}
							members.add(insertPosition, mem);
						} else {
							members.add(mem);
						}
					}
					// Add page
					pageIndex = pageIndex + 1;
					adapter.notifyDataSetChanged();					
				}

			} else {
				// Show failed Message
				Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	
	

}

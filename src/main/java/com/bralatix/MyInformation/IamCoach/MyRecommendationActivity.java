/*
 * Shows the users recommended under the stored token in a pull-to-refresh list with paging.
 * Requests go out from loadFirstPage or from LoadMoreTask, and their callbacks call back into
 * handleFirstPage or handleMorePage, which fill the shared recommendations list that
 * RecommendationAdapter reads. pageIndex holds the last page loaded; a load-more request asks for
 * pageIndex + 1 and only a successful reply advances it. Pulling up is enabled only after a first
 * page of at least 30 entries and is turned off again once a later page returns fewer than 30.
 */
package com.bralatix.MyInformation.IamCoach;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRecommendationActivity extends CommonActivity implements
		View.OnClickListener {
	private RecommendationAdapter adapter;
	PullToRefreshListView listView;
	RelativeLayout progressLayout;
	private ImageButton backButton;
	/**
	 * The same list object is handed to the adapter; handlers change it in place and then call
	 * notifyDataSetChanged, so it must not be reassigned.
	 */
	private ArrayList<RecommendationUser> recommendations = new ArrayList<RecommendationUser>();
	/**
	 * Made visible when the first page yields no entries, hidden otherwise.
	 */
	private RelativeLayout emptyLayout;
	private TextView titleText;
	/**
	 * Last page number loaded; handleFirstPage resets it to 1 and handleMorePage increments it on
	 * success.
	 */
	private int pageIndex = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		titleText = (TextView) findViewById(R.id.titleTx);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		emptyLayout = (RelativeLayout) findViewById(R.id.ly);
		listView = (PullToRefreshListView) findViewById(R.id.listV);
		// Starts with pull-down only; handleFirstPage switches to BOTH once a page of 30 or more
		// entries arrives.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		adapter = new RecommendationAdapter(this, recommendations);
		listView.setAdapter(adapter);
		// Lets the shared image loader pause while the list is flung: the second flag false keeps
		// loading during slow scrolling, the third flag true pauses on fling.
		listView.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), false, true));
		// Pull-down runs RefreshTask and pull-up runs LoadMoreTask through this listener.
		listView.setOnRefreshListener(new RecommendationRefreshListener(this));
		// 请求数据，加载第一页

		progressLayout.setVisibility(View.VISIBLE);
		// The first request sends only the token, with no pageIndex in a data field, unlike
		// LoadMoreTask.
		loadFirstPage();
		backButton.setOnClickListener(this);
		titleText.setText(getString(R.string.my_recommendation));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 加载第一页
	private void loadFirstPage() {
		if (AppConstants.token != null) {
			TimeUtil tu = new TimeUtil();
			HashMap<String, String> rp = new HashMap<String, String>();
			try {
				// The token sent is the stored token with the current timestamp appended, passed
				// through TokenEncoder.
				rp.put("token", TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp()));
				// The reply arrives in RecommendationFirstPageCallback, which hides the progress
				// layout and calls handleFirstPage.
				HttpUtil.postWithTag(this, ApiUrls.myRecommendationUrl, rp,
						new RecommendationFirstPageCallback(this));
			} catch (Exception e) {
				(new StringBuilder("")).append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Replaces the list contents with the entries under data.data when code equals SUCCESS_CODE;
	 * any other code leaves the list as it is and shows a toast. Fields absent from an entry keep
	 * RecommendationUser's empty defaults, and a missing avatar is set to an empty string.
	 * Synchronized on the activity together with handleMorePage, so the two never change the list
	 * at the same time.
	 */
	public final synchronized void handleFirstPage(JSONObject jo) {
		try {
			String code = jo.getString("code");
			String msg = jo.getString("message");
			jo.toString();
			JSONArray ja;
			JSONObject userJson;
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				// Clearing happens only after a success code, so a refresh that returns an error
				// code keeps the old entries.
				recommendations.clear();
				ja = jo.getJSONObject("data").getJSONArray("data");
				for (int i = 0; i < ja.length(); i++) {
					userJson = ja.getJSONObject(i);
					RecommendationUser rc = new RecommendationUser();
					if (userJson.has("userName")) {
						rc.setUserName(userJson.getString("userName"));
					}
					if (userJson.has("avatar")) {
						rc.setAvatar(userJson.get("avatar").toString());
					} else {
						rc.setAvatar("");
					}
					if (userJson.has("userId")) {
						rc.setUserId(userJson.getString("userId"));
					}
					if(userJson.has("createTime")){
						rc.setCreateTime(userJson.getString("createTime"));
					}
					if(userJson.has("userType")){
						rc.setUserType(userJson.getInt("userType"));
					}
					recommendations.add(rc);
				}
				// A page of 30 or more is taken as full, so pulling up for more is allowed; e.g.
				// 30 entries enable BOTH, 29 leave pull-down only.
				if (30 <= recommendations.size()) {
					listView.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				if (recommendations.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				// A successful first page resets paging so the next load-more asks for page 2.
				pageIndex = 1;
			} else {
				Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// On a parse failure the list keeps whatever was added before the failure, and only
			// the empty view and adapter are refreshed.
			if (recommendations.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			(new StringBuilder("")).append(e);
		}
	}
	
	/**
	 * Appends the entries of a further page on a success code; other codes show a toast and change
	 * nothing.
	 */
	public final synchronized void handleMorePage(JSONObject jo) {
		try {
			String code;
			code = jo.getString("code");
			String msg = jo.getString("message");
			JSONArray ja;
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				ja = jo.getJSONObject("data").getJSONArray("data");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject userJson = ja.getJSONObject(i);
					RecommendationUser rc = new RecommendationUser();
					if (userJson.has("userName")) {
						rc.setUserName(userJson.getString("userName"));
					}
					if (userJson.has("avatar")) {
						rc.setAvatar(userJson.get("avatar").toString());
					} else {
						rc.setAvatar("");
					}
					if (userJson.has("userId")) {
						rc.setUserId(userJson.getString("userId"));
					}
					if(userJson.has("createTime")){
						rc.setCreateTime(userJson.getString("createTime"));
					}
					if(userJson.has("userType")){
						rc.setUserType(userJson.getInt("userType"));
					}
					recommendations.add(rc);
				}
				// Uses this page's own count, not the list size: fewer than 30 new entries marks
				// the last page and turns pull-up off, e.g. 12 entries switch back to pull-down
				// only.
				if (30 > ja.length()) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} 
				adapter.notifyDataSetChanged();
				// Advanced only here, after a successful append, so a failed page is asked for
				// again on the next pull.
				pageIndex++;
			} else {
				Toast.makeText(this, getString(R.string.src_getcommentlistfail), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			// A parse failure leaves pageIndex unchanged; entries appended before the failure stay
			// in the list.
			adapter.notifyDataSetChanged();
			(new StringBuilder("")).append(e);
		}
	}
	
	
	/**
	 * Waits one second on a background thread, then on the main thread sends the first-page
	 * request and ends the pull-down animation.
	 */
	final class RefreshTask extends AsyncTask<Void, Void, String> {
		private MyRecommendationActivity activity = MyRecommendationActivity.this;

		@Override
		protected final String doInBackground(Void... params) {
			return delay();
		}

		private String delay() {
			try {
				// An interrupted sleep is ignored and the task goes on to onPostExecute as usual.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}

		@Override
		protected final void onPostExecute(String result) {
			// loadFirstPage only sends the request, so the animation is ended here before the
			// reply arrives.
			activity.loadFirstPage();
			activity.listView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * Waits one second on a background thread, then sends the next-page request; its callback ends
	 * the pull-up animation and calls handleMorePage.
	 */
	final class LoadMoreTask extends AsyncTask<Void, Void, String> {
		private MyRecommendationActivity activity = MyRecommendationActivity.this;

		@Override
		protected final String doInBackground(Void... params) {
			return delay();
		}

		private String delay() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}

		@Override
		protected final void onPostExecute(String result) {
			if (AppConstants.token != null) {
				TimeUtil tu = new TimeUtil();
				HashMap<String, String> rp = new HashMap<String, String>();
				JSONObject jo = new JSONObject();
				try {
					rp.put("token", TokenEncoder.encode(AppConstants.token + ""
							+ TimeUtil.getTimestamp()));
					// Asks for the page after the last loaded one, e.g. pageIndex 1 requests page
					// 2; the number is sent as a string inside the JSON data field.
					jo.put("pageIndex", String.valueOf(activity.pageIndex + 1));
					rp.put("data", jo.toString());
					HttpUtil.postWithTag(activity, ApiUrls.myRecommendationUrl, rp,
							new RecommendationLoadMoreCallback(activity));
				} catch (Exception e) {
					(new StringBuilder("")).append(e);
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this.activity, activity.getString(R.string.src_datalose),
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
	
	
	

}

/*
 * Searches camps by keyword and lists the results, with a recommendation label shown when the
 * search box is blank. loadCamps posts the trimmed keyword and showCamps replaces the shared camps
 * list. SearchLoadMoreTask waits one second, adds a loading footer and calls loadMoreCamps, and
 * appendCamps adds that reply's rows to the list. Each full search resets pageIndex to 1; it rises
 * only when a page brings rows, and the page asked for next is pageIndex + 1. The create button
 * opens the add-camp screen in place of this one.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.camp.CampDetailBean;
import com.bralatix.ble.R;
import com.bralatix.login.selectCountry.ClearEditText;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCampActivity extends CampApplyActivity implements
		View.OnClickListener {

	ClearEditText searchEdit;
	private LinearLayout backLayout;
	ListView listView;

	private TextView recommendTextView;
	CampListAdapter adapter;

	View footerView;

	private Gson gson;
	ArrayList<CampDetailBean> camps = new ArrayList<CampDetailBean>();
	TextView createCampButton;
	RelativeLayout progressLayout;
	private ImageView backButton;
	private int pageIndex = 1;
	int pageSize = 30;
	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camp_search);
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		backLayout = (LinearLayout) findViewById(R.id.toback);
		searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
		recommendTextView = (TextView) findViewById(R.id.recommend_club);
		listView = (ListView) findViewById(R.id.listV);
		// Stays hidden until a successful reply decides whether the label applies.
		recommendTextView.setVisibility(View.GONE);
		findViewById(R.id.loading_layout);
		createCampButton = (TextView) findViewById(R.id.tv_create_camp);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		adapter = new CampListAdapter(this, camps);

		backButton = (ImageView) findViewById(R.id.backBtn);
		Bitmap backBtn = ViewHelper.tintBitmap(this, R.drawable.back_btn,
				GameConstants.endColor);
		backButton.setBackgroundDrawable(new BitmapDrawable(backBtn));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CampListScrollListener(this));

		backLayout.setOnClickListener(this);
		createCampButton.setOnClickListener(this);
		listView.setOnItemClickListener(new CampItemClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		// Gson must exist before showCamps or appendCamps parses a reply, so it is created before
		// the first request below.
		gson = new Gson();
		progressLayout.setVisibility(View.VISIBLE);
		loadCamps();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.toback:
			finish();
			break;
		case R.id.tv_create_camp:
			Intent it = new Intent(this, AddCampActivity.class);
			startActivity(it);
			// This screen is finished after starting the add-camp screen, so going back from there
			// does not return here.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取clubs的网络请求
	 */
	final synchronized void loadCamps() {
		// The keyword is read when the request is built. With no token, nothing is sent and a
		// src_datalose toast is shown.
		String key = searchEdit.getText().toString().trim();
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
				// For blank input, data is sent as an empty JSON object.
				if (!key.equals("")) {
					ob.put("keyword", key);
				}
				params.put("data", ob.toString());
				params.toString();
				HttpUtil.postWithTag(this, ApiUrls.CAMP_SEARCH, params,
						new SearchCampCallback(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT)
					.show();
		}
	}

	private synchronized void loadMoreCamps() {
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
				// Asks for the page after the last one loaded, for example page 2 after a fresh
				// search. The first camp's id goes in as shareArticleId only when the list is not
				// empty, but the request is sent either way.
				ob.put("pageIndex", String.valueOf(pageIndex + 1));
				if (camps.size()!=0) {
					ob.put("shareArticleId", camps.get(0).getCampId());
				}
				params.put("data", ob.toString());
				params.toString();
				HttpUtil.postWithTag(this, ApiUrls.CAMP_SEARCH, params,
						new SearchCampLoadMoreCallback(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 显示clubs
	 * 
	 * @param response
	 */
	public final synchronized void showCamps(JSONObject response) {
		if (response != null) {
			try {
				String code = response.getString("code");
				String msg = response.getString("message");
				if (code.equals(AppConstants.SUCCESS_CODE)) {
					// Cleared only after a success code, so a failed reply keeps the current
					// results.
					camps.clear();
					JSONArray array = response.getJSONObject("data")
							.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject ob = array.getJSONObject(i);
						CampDetailBean campInfo = new CampDetailBean();
						campInfo = gson.fromJson(ob.toString(),
								CampDetailBean.class);
						camps.add(campInfo);
					}

					// The recommendation label is shown only while the search box is blank.
					if (searchEdit.getText().toString().trim().equals("")) {
						recommendTextView.setVisibility(View.VISIBLE);
					} else {
						recommendTextView.setVisibility(View.GONE);
					}
					// A new search restarts paging at page 1.
					pageIndex = 1;
					adapter.notifyDataSetChanged();
					// claimOnce decides whether the guide for this key is shown. Posting to the
					// button runs it in a later UI-thread turn instead of inside this callback.
					if (MaterialUtil.claimOnce(this, "SearchCampActivity")) {
						createCampButton.post(new ShowCampListGuideTask(this));
					}
				} else if (code.equals("")) {
					LogoutHelper.showLogoutDialog(this);
				} else {
					Toast.makeText(this, R.string.src_getlistfail,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// On a parse error the recommendation label is hidden and the error is otherwise
				// swallowed.
				recommendTextView.setVisibility(View.GONE);
				new StringBuilder("").append(e);
			}
		}
	}

	/**
	 * 显示clubs
	 * 
	 * @param response
	 */
	public final synchronized void appendCamps(JSONObject response) {
		// There is no null check here. A null response throws inside the try and is swallowed.
		try {
			String code = response.getString("code");
			String msg = response.getString("message");
			// Rows are collected in a separate list and added in one step, so a parse error
			// partway through leaves camps unchanged.
			ArrayList<CampDetailBean> list = new ArrayList<CampDetailBean>();
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONArray array = response.getJSONObject("data")
						.getJSONArray("data");
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject ob = array.getJSONObject(i);
						CampDetailBean campInfo = new CampDetailBean();
						campInfo = gson.fromJson(ob.toString(),
								CampDetailBean.class);
						list.add(campInfo);
					}
					camps.addAll(list);
					// Raised only when rows arrived. After an empty page pageIndex stays the same,
					// so the same page is requested next time.
					pageIndex++;
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(this, R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/**
	 * Runs a scroll-triggered load: one second of waiting on a worker thread, then on the UI
	 * thread a loading footer is added and the next page is requested.
	 */
	final class SearchLoadMoreTask extends AsyncTask {
		private SearchCampActivity activity;

		SearchLoadMoreTask() {
			activity = SearchCampActivity.this;
		}

		@Override
		protected final String doInBackground(Object[] params) {
			return pause();
		}

		@Override
		protected final void onPostExecute(Object result) {
			// A new footer view is inflated on each run and stored in footerView, replacing the
			// previous reference.
			activity.footerView = activity.getLayoutInflater().inflate(
					R.layout.loading_layout, null);
			activity.listView.addFooterView(activity.footerView);
			activity.loadMoreCamps();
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
}

/*
 * Lists exchange categories in a pull-to-refresh list, with a fixed first entry for the exchange
 * log ahead of the server's categories. onCreate wires the list and loads the first page;
 * ExchangeDataCallback hands the response to handleCategories, which rebuilds the list and resets
 * pageIndex to 1. loadMoreCategories requests page pageIndex + 1, and ExchangeRequestCallback
 * hands that result to appendCategories, which adds the entries and increments pageIndex. Pulling
 * from the end is enabled only after a full page of 30 arrives. RefreshTask and LoadMoreTask wait
 * about a second in the background, then start these requests on the main thread.
 */
package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 兑换中心(对)兑换类别 */
public class ExchangeActivity extends CommonActivity implements View.OnClickListener {

	private CategoryAdapter adapter;// 分类列表适配器
	private LinearLayout backLayout;// 返回按钮
	private TextView addButton;// 兑换记录按钮
	private ImageButton backButton;// 返回按钮
	/**
	 * Shared with the adapter; after handleCategories, index 0 always holds the log entry.
	 */
	ArrayList<ExchangeInfo> categories = new ArrayList<ExchangeInfo>();// 兑换类别
	/**
	 * Number of the last page loaded; loadMoreCategories asks for the one after it.
	 */
	private int pageIndex = 1;// 页码
	PullToRefreshListView listView;// 下拉刷新控件

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent().getExtras();
		setContentView(R.layout.activity_exchange1);
		addButton = (TextView) findViewById(R.id.addBtn);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		listView = (PullToRefreshListView) findViewById(R.id.listV);
		listView.setOnRefreshListener(new ExchangeRefreshListener(this));
		// Only pull-down is allowed until handleCategories sees a full page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		adapter = new CategoryAdapter(this, categories);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ExchangeCategoryClickListener(this));
		backLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		this.loadCategories();
	}

	/** 加载分类列表 */
	private void loadCategories() {
		if (null != AppConstants.token) {
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject data = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				// The first-page request sends only the token, with no data or page number.
				HttpUtil.postForm(ApiUrls.EXCHANGE_CATEGORY_LIST, params, new ExchangeDataCallback(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**数据处理**/
	/** 处理列表信息 */
	public final void handleCategories(JSONObject jsonObject) {
		try {
			String code = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			// On a non-success code the list is left as it was and, unlike appendCategories, no
			// message is shown.
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				categories.clear();
				// 兑换记录在首
				ExchangeInfo exchange = new ExchangeInfo();
				exchange.setContent("");
				exchange.setTitle("777");
				categories.add(exchange);
				// 解析数据
				JSONArray array = jsonObject.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);// 分类
					ExchangeInfo category = new ExchangeInfo();
					category.setContent(json.getString("categoryName"));
					category.setTitle(json.getString("exchangeItemCategoryId"));
					categories.add(category);
				}
				// A shorter list means there is nothing more to fetch, so pull-up is turned off.
				if (31 == categories.size()) {// a full page of 30 after the log entry
					listView.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				adapter.setItems(categories);
				// Setting the adapter again redraws the list from the top after a full reload.
				listView.setAdapter(adapter);
				pageIndex = 1;
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/** 添加分类列表 */
	public final void appendCategories(JSONObject jsonObject) {
		try {
			String code = jsonObject.getString("code");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONArray array = jsonObject.getJSONArray("data");
				// A page shorter than 30, such as 12 entries, disables further loading, though its
				// entries are still added.
				if (30 > array.length()) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					ExchangeInfo category = new ExchangeInfo();
					category.setContent(json.getString("categoryName"));
					category.setTitle(json.getString("exchangeItemCategoryId"));
					categories.add(category);
				}
				// Incremented on every successful response, including one with an empty page.
				pageIndex += 1;
				adapter.setItems(categories);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/** 事件监听 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.toback:
			// Both the back layout and the back button close the screen.
			case R.id.backBtn: {
				this.finish();
				break;
			}
			case R.id.addBtn: {
				// Guests are sent to the login check instead of the log screen.
				if (AppConstants.isGuest) {
					LoginChecker.getInstance().checkLogin(this);
				} else {
					Intent intent = new Intent(this, ExchangeLogActivity.class);
					startActivity(intent);
				}
				break;
			}
		}
	}

	/** 加载下一页分类列表 */
	static void loadMoreCategories(ExchangeActivity activity) {
		if (null != AppConstants.token) {
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject data = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				// After the first page pageIndex is 1, so "2" is requested, sent as a string.
				data.put("pageIndex", String.valueOf(activity.pageIndex + 1));
				params.put("data", data.toString());
				params.toString();
				HttpUtil.postForm(ApiUrls.EXCHANGE_CATEGORY_LIST, params, new ExchangeRequestCallback(activity));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/** 刷新任务 */
	final class RefreshTask extends AsyncTask {

		private ExchangeActivity owner;

		RefreshTask() {
			super();
			owner = ExchangeActivity.this;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return simulateDelay();
		}

		@Override
		protected final void onPostExecute(Object a) {
			String result = (String) a;
			// Reloads the first page, and the refresh indicator is cleared as soon as the request
			// is sent rather than when its response arrives.
			owner.loadCategories();
			owner.listView.onRefreshComplete();
			super.onPostExecute(result);
		}

		/**
		 * Sleeps 1000 ms and ignores interruption, so the follow-up request starts at most about a
		 * second later.
		 */
		private String simulateDelay() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}
	}

	/** 加载任务 */
	final class LoadMoreTask extends AsyncTask {

		private ExchangeActivity owner;

		LoadMoreTask() {
			super();
			owner = ExchangeActivity.this;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return simulateDelay();
		}

		@Override
		protected final void onPostExecute(Object a) {
			String result = (String) a;
			// Requests the next page through the static method, using the captured activity.
			ExchangeActivity.loadMoreCategories(owner);
			super.onPostExecute(result);
		}

		/**
		 * Same one-second wait as in RefreshTask, before the next page is requested.
		 */
		private String simulateDelay() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}
	}
}

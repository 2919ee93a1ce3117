/*
 * Shows the user's exchange history in a pull-to-refresh list with two tabs: goods (type 1) and
 * features (type 2, the default). Each tab has its own backing list, and one ExchangeLogAdapter is
 * switched between them with setMode. onCreate highlights the tab and requests the feature log.
 * Replies arrive through handleListResponse, which replaces a list, and handleMoreResponse, which
 * appends to one. Each reply is tagged with the type it was requested for, so a reply that lands
 * after a tab switch fills its own list without taking over the view. Tab clicks show cached rows
 * and only send a request when the chosen list is empty.
 */
package com.bralatix.MyInformation.exchange;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeLogActivity extends CommonActivity implements
		View.OnClickListener {

	PullToRefreshListView listView;
	private ImageButton backButton;
	ExchangeLogAdapter adapter;

	private LinearLayout functionTab;
	private LinearLayout goodTab;

	private LinearLayout functionTabLayout;
	private LinearLayout goodTabLayout;

	private TextView functionTabText;
	private TextView goodTabText;

	/**
	 * Placeholder shown by updateEmptyView whenever the adapter reports zero rows.
	 */
	RelativeLayout emptyLayout;

	/**
	 * Currently selected tab: starts at 2 (features) and is changed only by the tab clicks.
	 */
	private int type = 2;

	private ArrayList<ExchangeRecord> goodItems = new ArrayList<ExchangeRecord>();
	private ArrayList<ExchangeOrder> featureItems = new ArrayList<ExchangeOrder>();

	/**
	 * Shared by both tabs: reset to 1 after any first-page load and incremented after any appended
	 * page.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		setContentView(R.layout.activity_buylog);

		emptyLayout = (RelativeLayout) findViewById(R.id.ly);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		goodTab = (LinearLayout) findViewById(R.id.goodBtn);
		functionTab = (LinearLayout) findViewById(R.id.functionBtn);

		goodTabLayout = (LinearLayout) findViewById(R.id.goodBtnly);
		functionTabLayout = (LinearLayout) findViewById(R.id.functionBtnly);

		functionTabText = (TextView) findViewById(R.id.functionBtntx);
		goodTabText = (TextView) findViewById(R.id.goodBtntx);

		listView = (PullToRefreshListView) findViewById(R.id.listV);

		listView.setOnPullEventListener(new LogRefreshStateListener(this));
		listView.setOnRefreshListener(new LogRefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// The adapter starts in type 2 to match the default tab.
		adapter = new ExchangeLogAdapter(this, goodItems, featureItems, type);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(this);
		functionTab.setOnClickListener(this);
		goodTab.setOnClickListener(this);

		// The tabs are drawn before the request, so the feature tab is highlighted while its log
		// loads.
		updateTabs();
		requestList(type);
	}

	/**
	 * The URL is chosen from the field type, while requstType only travels with the callback.
	 * Every call in this code passes type, so the two agree. No data parameter is sent, so this
	 * always fetches the first page.
	 */
	private void requestList(int requstType) {
		if (null == AppConstants.token) {
			Toast.makeText(ExchangeLogActivity.this,
					getString(R.string.src_datalose), Toast.LENGTH_SHORT)
					.show();
		} else {
			TimeUtil tu = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject data = new JSONObject();
			try {
				String url;
				if (1 == type) {
					url = ApiUrls.EXCHANGE_ITEM_LOG_URL;
				} else {
					url = ApiUrls.EXCHANGE_FEATURE_LOG_URL;
				}
				params.put("token",
						TokenEncoder.encode(AppConstants.token + "" + tu.getTimestamp()));
				HttpUtil.postForm(url, params, new LogListCallback(this,
						requstType));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the list named by requstType with the first page. The list view switches to it only
	 * while that tab is still selected. A non-success code or any JSON error leaves everything
	 * unchanged without feedback.
	 */
	public final void handleListResponse(JSONObject response, int requstType) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				int length;
				if (requstType == 1) {
					goodItems.clear();
					JSONObject datas = response.getJSONObject("data");
					JSONArray array = datas.getJSONArray("data");
					length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeRecord item = new ExchangeRecord();
						// Every key is required: one missing key throws and abandons the rest of
						// the reply. The exchangeItemId read enforces only that the key is
						// present.
						item.setDate(object.getString("createTime"));
						object.getString("exchangeItemId");
						item.setTitle(object.getString("itemName"));
						item.setCount(object.getInt("price"));
						goodItems.add(item);
					}

					// Checked against the adapter as it stands, before the new list is handed to
					// it.
					updateEmptyView();

					adapter.setItems(goodItems);

					// only show the result if the user has not switched tabs meanwhile
					if (type == requstType) {
						adapter.setMode(1);
						listView.setAdapter(adapter);
						// E.g. 30 rows enables pulling up for page 2, while 29 leaves only
						// pull-down refresh.
						if (30 == goodItems.size()) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
				} else {
					featureItems.clear();
					JSONArray array = response.getJSONArray("data");
					length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeOrder item = new ExchangeOrder();
						item.setDate(object.getString("createTime"));
						// Feature rows must also hold an empty-named key, or this read throws.
						object.getString("");
						item.setTitle(object.getString("featureName"));
						item.setCount(object.getInt("price"));
						featureItems.add(item);
					}

					updateEmptyView();

					adapter.setLogs(featureItems);

					if (type == requstType) {
						adapter.setMode(2);
						listView.setAdapter(adapter);
						if (30 == featureItems.size()) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
				}
				// The list becomes visible and pageIndex is reset even when the reply belongs to
				// the tab no longer shown.
				listView.setVisibility(View.VISIBLE);
				this.pageIndex = 1;
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/**
	 * Toggles the placeholder from the adapter's current row count; INVISIBLE keeps its space in
	 * the layout.
	 */
	private void updateEmptyView() {
		if (0 == adapter.getCount()) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Appends a further page to the list named by requstType and updates the view only if that tab
	 * is still selected. pageIndex still advances when it is not.
	 */
	public final void handleMoreResponse(JSONObject response, int requstType) {
		try {
			String code = response.getString("code");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				if (requstType == 1) {
					JSONObject datas = response.getJSONObject("data");
					JSONArray array = datas.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeRecord item = new ExchangeRecord();
						item.setDate(object.getString("createTime"));
						object.getString("exchangeItemId");
						item.setTitle(object.getString("itemName"));
						item.setCount(object.getInt("price"));
						goodItems.add(item);
					}
					adapter.setItems(goodItems);
					if (type == requstType) {
						adapter.setMode(1);
						adapter.notifyDataSetChanged();
						// Goods test this page's length: e.g. a page of 12 ends pulling up.
						if (30 > array.length()) {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
				} else {
					JSONArray array = response.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeOrder item = new ExchangeOrder();
						item.setDate(object.getString("createTime"));
						object.getString("");
						item.setTitle(object.getString("featureName"));
						item.setCount(object.getInt("price"));
						featureItems.add(item);
					}
					adapter.setLogs(featureItems);
					if (type == requstType) {
						adapter.setMode(2);
						adapter.notifyDataSetChanged();
						// Features test the accumulated size: after 30 + 12 rows the size is 42,
						// so the mode is kept.
						if (30 > featureItems.size()) {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
				}
				this.pageIndex++;
			} else {
				Toast.makeText(ExchangeLogActivity.this,
						getString(R.string.src_getlistfail), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/**
	 * Each tab click ends any pending refresh indicator, points the adapter at that tab's cached
	 * list and enables pulling up when 30 or more rows are cached. It fetches the first page only
	 * when the cache is empty, then redraws the placeholder and tab highlight.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.functionBtn:
			listView.onRefreshComplete();
			emptyLayout.setVisibility(View.INVISIBLE);
			adapter.setMode(2);
			type = 2;
			adapter.setLogs(featureItems);
			adapter.notifyDataSetChanged();
			if (30 <= featureItems.size()) {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			// An empty cache triggers a fresh request; handleListResponse fills the list and shows
			// it if this tab is still selected when the reply arrives.
			if (featureItems.size() <= 0) {
				requestList(type);
			} else {
				adapter.notifyDataSetChanged();
			}
			updateEmptyView();
			updateTabs();
			break;
		case R.id.goodBtn:
			listView.onRefreshComplete();
			emptyLayout.setVisibility(View.INVISIBLE);
			adapter.setMode(1);
			type = 1;
			adapter.setItems(goodItems);
			adapter.notifyDataSetChanged();
			if (30 <= goodItems.size()) {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			if (goodItems.size() <= 0) {
				requestList(type);
			} else {
				adapter.notifyDataSetChanged();
			}
			updateEmptyView();
			updateTabs();
			break;
		}
	}

	/**
	 * The selected tab gets a visible indicator layout and titleblue text, while the other gets an
	 * invisible indicator and text_color. A type other than 1 or 2 changes nothing.
	 */
	private void updateTabs() {
		if (1 == type) {
			goodTabLayout.setVisibility(View.VISIBLE);
			goodTabText.setTextColor(getResources().getColor(
					R.color.titleblue));
			functionTabLayout.setVisibility(View.INVISIBLE);
			functionTabText.setTextColor(getResources().getColor(
					R.color.text_color));
		} else if (2 == type) {
			goodTabLayout.setVisibility(View.INVISIBLE);
			goodTabText.setTextColor(getResources().getColor(
					R.color.text_color));
			functionTabLayout.setVisibility(View.VISIBLE);
			functionTabText.setTextColor(getResources().getColor(
					R.color.titleblue));
		}
	}

	/**
	 * After a one-second background wait, reloads the first page of the tab selected at that
	 * moment and clears the refresh indicator.
	 */
	final class RefreshTask extends AsyncTask<Object, Integer, Object> {

		private ExchangeLogActivity activity;

		RefreshTask() {
			activity = ExchangeLogActivity.this;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return simulateDelay();
		}

		@Override
		protected final void onPostExecute(Object result) {
			String string = (String) result;
			requestList(activity.type);
			listView.onRefreshComplete();
			super.onPostExecute(string);
		}

		private String simulateDelay() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ignored) {
			}
			return "Added after refresh...I add";
		}
	}

	/**
	 * After a one-second wait, asks for page pageIndex + 1 of the current tab. The tag given to
	 * LogMoreCallback is the type at send time, so a tab switch before the reply is detected.
	 */
	final class LoadMoreTask extends AsyncTask<Object, Integer, Object> {

		private ExchangeLogActivity activity;

		LoadMoreTask() {
			activity = ExchangeLogActivity.this;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return simulateDelay();
		}

		@Override
		protected final void onPostExecute(Object result) {
			String string = (String) result;

			if (null == AppConstants.token) {
				Toast.makeText(activity, getString(R.string.src_datalose),
						Toast.LENGTH_SHORT).show();
			} else {
				TimeUtil tu = new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();
				JSONObject data = new JSONObject();
				try {
					params.put("token",
							TokenEncoder.encode(AppConstants.token + "" + tu.getTimestamp()));
					// Sent as a string: e.g. pageIndex 2 requests "3".
					data.put("pageIndex", String.valueOf(pageIndex + 1));
					params.put("data", data.toString());

					params.toString();
					HttpUtil.postForm(
							1 == type ? ApiUrls.EXCHANGE_ITEM_LOG_URL
									: ApiUrls.EXCHANGE_FEATURE_LOG_URL, params, new LogMoreCallback(
									activity, activity.type));
				} catch (Exception e) {
					new StringBuilder("").append(e);
					e.printStackTrace();
				}
			}
			super.onPostExecute(string);
		}

		private String simulateDelay() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ignored) {
			}
			return "Added after refresh...I add";
		}

	}

}

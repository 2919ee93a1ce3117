/*
 * Shows one of two exchange catalogues in a pull-to-refresh list: goods of one category when the
 * launching intent's type is 1, features otherwise. onCreate reads the type, wires the views and
 * issues the first request. The reply comes back through handleListResponse, which rebuilds the
 * backing list. Later pages come through handleMoreResponse, which appends to it. Both backing
 * lists go to one ExchangeItemAdapter, which is switched to mode 1 or mode 2. The list stays
 * invisible until the first successful reply, and pulling up for more is enabled when that first
 * page holds exactly 30 rows.
 */
package com.bralatix.MyInformation.exchange;

import android.content.Intent;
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
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeListActivity extends CommonActivity implements View.OnClickListener {

	PullToRefreshListView listView;

	private ImageButton backButton;
	private TextView addButton;
	private ExchangeItemAdapter adapter;

	private LinearLayout backLayout;
	private TextView titleTextView;
	private TextView typeTextView;
	
	RelativeLayout contentLayout;

	/**
	 * Backs the goods view (type 1), while featureItems backs the feature view. The same instances
	 * are handed to the adapter and are cleared and refilled in place, not replaced.
	 */
	ArrayList<ExchangeItem> items = new ArrayList<ExchangeItem>();
	ArrayList<ExchangeItemDetail> featureItems = new ArrayList<ExchangeItemDetail>();

	/**
	 * Last page loaded: reset to 1 after each first-page load and incremented after each appended
	 * page; load-more asks for pageIndex + 1.
	 */
	private int pageIndex = 1;

	/**
	 * Read once from the intent extras; 1 selects goods, and every other value selects features.
	 */
	int type;
	
	private String categoryId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry an int "type", plus a string "exchangeItemCategoryId"
		// when type is 1.
		Bundle bundle = getIntent().getExtras();
		setContentView(R.layout.activity_buy);
		type = bundle.getInt("type");

		addButton = (TextView) findViewById(R.id.addBtn);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		typeTextView = (TextView) findViewById(R.id.type);
		contentLayout =(RelativeLayout) findViewById(R.id.re);

		listView = (PullToRefreshListView) findViewById(R.id.listV);
		titleTextView = (TextView) findViewById(R.id.titleTx);

		listView.setOnRefreshListener(new ExchangeListRefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				
		// Kept hidden until handleListResponse gets a success code and makes it visible.
		listView.setVisibility(View.INVISIBLE);
		
		// The adapter gets both lists up front, so later setItems/setGoods calls only need to pick
		// the mode.
		adapter = new ExchangeItemAdapter(this, items, featureItems, type);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ExchangeListItemClickListener(this));
		
		// Only the goods view needs a category id; the feature view instead relabels the type
		// header.
		if (1 == type) {
			categoryId = bundle.getString("exchangeItemCategoryId");
			titleTextView.setText(getString(R.string.src_changegood));
		} else {
			typeTextView.setText(getString(R.string.src_function));
			titleTextView.setText(getString(R.string.src_changefunction));
		}
		
		backLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		requestList();
	}

	/**
	 * Sends the first-page request; it carries no page number. Without a stored token it only
	 * shows a toast and sends nothing.
	 */
	private void requestList() {
		if (null == AppConstants.token) {
			Toast.makeText(ExchangeListActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		} else {
			TimeUtil tu = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject data = new JSONObject();
			try {
				String url;
				if (1 == type) {
					url = ApiUrls.EXCHANGE_ITEM_LIST_URL;
				} else {
					url = ApiUrls.EXCHANGE_FEATURE_LIST_URL;
				}
				params.put("token",
						TokenEncoder.encode(AppConstants.token + "" + tu.getTimestamp()));
				// Only goods requests carry a data JSON, holding the category id; feature requests
				// send the token alone.
				if (1 == type) {
					data.put("exchangeItemCategoryId", categoryId);
					params.put("data", data.toString());
				}

				// The reply reaches this activity through the ExchangeListCallback built with it.
				HttpUtil.postForm(url, params, new ExchangeListCallback(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the current list with the first page. A non-success code is ignored without
	 * feedback, and any JSON error stops parsing silently. Goods rows sit under data.data, while
	 * feature rows sit directly under data.
	 */
	public final void handleListResponse(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				int length;
				if (type == 1) {
					items.clear();
					JSONObject datas = response.getJSONObject("data");
					JSONArray array = datas.getJSONArray("data");
					length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeItem item = new ExchangeItem();
						// Every key is optional here and absent ones leave the item's default; the
						// mapping is fixed, e.g. the server's description goes to the image URL
						// and exchangeItemId to the description.
						if (object.has("description")) {
							item.setImageUrl(object.getString("description"));
						}
						if (object.has("exchangeItemId")) {
							item.setDescription(object.getString("exchangeItemId"));
						}
						if (object.has("itemName")) {
							item.setName(object.getString("itemName"));
						}
						if (object.has("userLevel")) {
							item.setStatus(object.getInt("userLevel"));
						}
						if (object.has("price")) {
							item.setPrice(object.getInt("price"));
						}
						if (object.has("openAddress")) {
							item.setRemark(object.getString("openAddress"));
						}
						items.add(item);
					}
					
					// a full page of 30 allows pulling up for more
					if (30 == items.size()) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						// E.g. a first page of 12 rows leaves only pull-down refresh.
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.setItems(items);
					adapter.setMode(1);
					// Re-setting the adapter redraws the list from the top rather than keeping the
					// scroll position.
					listView.setAdapter(adapter);
				} else {
					featureItems.clear();
					// Feature rows are an array straight under data, unlike the nested goods rows.
					JSONArray array = response.getJSONArray("data");
					length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeItemDetail item = new ExchangeItemDetail();
						if (object.has("description")) {
							item.setDescription(object.getString("description"));
						}
						if (object.has("")) {
							item.setItemId(object.getString(""));
						}
						if (object.has("featureName")) {
							item.setTitle(object.getString("featureName"));
						}
						if (object.has("userLevel")) {
							item.setLevel(object.getInt("userLevel"));
						}
						if (object.has("supportCarTypes")) {
							item.setCarTypes(object.getString("supportCarTypes"));
						}
						if (object.has("isPurchased")) {
							item.setPurchased(object.getInt("isPurchased"));
						}
						if (object.has("price")) {
							item.setPrice(object.getInt("price"));
						}
						featureItems.add(item);
					}
					
					if (30 == featureItems.size()) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.setGoods(featureItems);
					adapter.setMode(2);
					listView.setAdapter(adapter);
				}
				// The content layout is hidden after any successful reply, even one with zero
				// rows.
				listView.setVisibility(View.VISIBLE);
				
				contentLayout.setVisibility(View.GONE);
				// Reset so the next load-more asks for page 2.
				this.pageIndex = 1;
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	/**
	 * Appends a further page. Unlike the first load, every key is read without a has() check, so a
	 * row missing one throws. Rows parsed before the exception stay in the list, but the adapter
	 * is not notified and pageIndex does not advance.
	 */
	public final void handleMoreResponse(JSONObject response) {
		try {
			String code = response.getString("code");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				if (type == 1) {
					JSONObject datas = response.getJSONObject("data");
					JSONArray array = datas.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeItem item = new ExchangeItem();
						item.setImageUrl(object.getString("description"));
						item.setDescription(object.getString("exchangeItemId"));
						item.setName(object.getString("itemName"));
						item.setPrice(object.getInt("price"));
						items.add(item);
					}
					adapter.setItems(items);
					adapter.setMode(1);
					adapter.notifyDataSetChanged();
					// The goods check uses this page's length: e.g. a page of 17 after 30 ends
					// pulling up.
					if (30 > array.length()) {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				} else {
					JSONArray array = response.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						ExchangeItemDetail item = new ExchangeItemDetail();
						item.setDescription(object.getString("description"));
						item.setItemId(object.getString(""));
						item.setTitle(object.getString("featureName"));
						item.setPurchased(object.getInt("isPurchased"));
						item.setPrice(object.getInt("price"));
						featureItems.add(item);
					}
					adapter.setGoods(featureItems);
					adapter.setMode(2);
					adapter.notifyDataSetChanged();
					// The feature check uses the accumulated list size: after 30 + 10 rows the
					// size is 40, so the mode is left as it was.
					if (30 > featureItems.size()) {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}
				// Advances only after a success code, so a failed page is asked for again next
				// time.
				this.pageIndex++;
			} else {
				Toast.makeText(ExchangeListActivity.this, getString(R.string.src_getlistfail),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
		case R.id.toback:
			finish();
			break;
		case R.id.addBtn:
			// Guests go through the login check instead of opening the exchange log.
			if (AppConstants.isGuest) {
				LoginChecker.getInstance().checkLogin(ExchangeListActivity.this);
			} else {
				Intent intent = new Intent(ExchangeListActivity.this,
						ExchangeLogActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Waits one second off the main thread, then on the main thread reloads the first page and
	 * ends the refresh indicator. The indicator is cleared as soon as the request is sent, not
	 * when its reply arrives.
	 */
	final class RefreshTask extends AsyncTask<Object, Integer, Object> {

		private ExchangeListActivity activity;

		RefreshTask() {
			activity = ExchangeListActivity.this;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return simulateDelay();
		}

		@Override
		protected final void onPostExecute(Object result) {
			String string = (String) result;
			requestList();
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
	 * After the same one-second wait, requests the page after pageIndex and hands the reply to an
	 * ExchangeListRefreshCallback for this activity.
	 */
	final class LoadMoreTask extends AsyncTask<Object, Integer, Object> {

		private ExchangeListActivity activity;

		LoadMoreTask() {
			activity = ExchangeListActivity.this;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return simulateDelay();
		}

		@Override
		protected final void onPostExecute(Object result) {
			String string = (String) result;
			if (null == AppConstants.token) {
				Toast.makeText(activity, getString(R.string.src_datalose), Toast.LENGTH_SHORT)
						.show();
			} else {
				TimeUtil tu = new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();
				JSONObject data = new JSONObject();
				try {
					params.put("token", TokenEncoder.encode(AppConstants.token + ""
							+ tu.getTimestamp()));
					// Sent as a string: e.g. pageIndex 1 requests "2".
					data.put("pageIndex", String.valueOf(pageIndex + 1));
					// Here both types send a data JSON, and goods additionally carry the category
					// id.
					if (1 == type) {
						data.put("exchangeItemCategoryId", categoryId);
					}
					params.put("data", data.toString());

					params.toString();
					HttpUtil.postForm(1 == type ? ApiUrls.EXCHANGE_ITEM_LIST_URL : ApiUrls.EXCHANGE_FEATURE_LIST_URL, params, new ExchangeListRefreshCallback(activity));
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

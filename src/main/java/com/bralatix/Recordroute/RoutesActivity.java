/*
 * Shows the signed-in user's routes in a pull-to-refresh list, with a city filter chosen from a
 * drop-down on the title bar's right button. On start it shows the last cached routes response at
 * once, reads the stored city filter, then asks the server for fresh routes and for the list of
 * cities. parseRoutesResponse replaces the list with a first page and caches that response.
 * appendRoutesResponse adds a following page and advances pageIndex. Both change the one routes
 * list that the adapter holds, then notify it; the two AsyncTasks wait one second before
 * loadRoutes or loadMoreRoutes sends its request.
 */
package com.bralatix.Recordroute;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.recordroute.RouteCity;
import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.Widget.SelectPopupWindow.SelectPopupWindow;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutesActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView listView;
	RoutesAdapter routesAdapter;
	/**
	 * Number of the last page in the list; loadMoreRoutes asks for pageIndex + 1, and
	 * appendRoutesResponse increments it only when that page brought at least one row.
	 */
	int pageIndex = 1;
	/**
	 * This same list object is handed to RoutesAdapter in initView, so it is changed in place with
	 * clear and addAll; assigning a new list here would leave the adapter showing the old one.
	 */
	ArrayList<RoutesInfo> routes = new ArrayList<RoutesInfo>();
	private ArrayList<String> titles;
	private SelectPopupWindow cityPopup;
	/**
	 * Cities for the filter popup. Popup index 0 is "all", so the city at index i sits at popup
	 * index i + 1.
	 */
	ArrayList<RouteCity> cities = new ArrayList<RouteCity>();
	Gson gson;
	SharedPreferences preferences;
	/**
	 * cityName is only the label on the right button; cityCode is what loadRoutes and
	 * loadMoreRoutes send as "city". Both come from the per-user preference keys "City" and
	 * "CityCode".
	 */
	String cityName;
	String cityCode;

	public RoutesActivity() {
		new ArrayList<>();
		new RouteDeleteHandler(this);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		this.setCustomView(R.layout.routes_fragment);
		this.setCustomTitle(R.string.inmotion_route);
		titles = new ArrayList<String>();
		titles.add(getString(R.string.record_route));
		titles.add(getString(R.string.record_my_route));
		gson = new Gson();
		listView = (PullToRefreshListView) this.findViewById(R.id.listV);
		routesAdapter = new RoutesAdapter(this, routes);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setAdapter(routesAdapter);
		listView.setOnRefreshListener(new RoutesRefreshListener(RoutesActivity.this));
		// gson, listView and routesAdapter must already exist here, because parseRoutesResponse
		// uses all three. If the cached text is not valid JSON, the exception is printed and the
		// list stays empty until the server answers.
		try {
			new AppPreferences(this, AppConstants.userName).getRoutesInfo();
			JSONObject obj = new JSONObject(new AppPreferences(this, AppConstants.userName).getRoutesInfo());
			parseRoutesResponse(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Preferences are a file named after the current user id, so each user keeps a separate
		// city filter; AppConstants.currentUser must be set before this runs.
		preferences = this.getSharedPreferences(AppConstants.currentUser.getUserId(), Context.MODE_PRIVATE);
		cityName = preferences.getString("City", null);
		cityCode = preferences.getString("CityCode", null);
		if (cityName != null && !cityName.equals("")) {
			this.setCustomTextButtonRight(cityName);
		} else {
			this.setCustomTextButtonRight(R.string.src_all);
		}
		loadRoutes();
		TimeUtil jpushTimeUtil = new TimeUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			// The token is the session token joined to the current timestamp and passed through
			// TokenEncoder, so each request carries a fresh value.
			params.put("token", TokenEncoder.encode(AppConstants.token + "" + jpushTimeUtil.getTimestamp()));
			HttpUtil.postWithTag(this, ApiUrls.GET_ROUTE_CITIES, params, new CityListCallback(RoutesActivity.this));
		} catch (Exception e) {
			new StringBuilder().append(ApiUrls.GET_ROUTES).append("").append(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		StatService.onResume(this); //统计时长。每个需要时长统计的Activity的 onResume函数中加入此行代码。
		super.onResume();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void onClickRightButton(View v) {
		super.onClickRightButton(v);
		// The popup is built only once cities have loaded, and only on the first click. Example:
		// cities [A, B] with cityName "B" give items ["all", "A", "B"] with index 2 preselected.
		if (cities.size() > 0) {
			if (cityPopup == null) {
				cityPopup = new SelectPopupWindow(RoutesActivity.this);
				String[] items = new String[cities.size() + 1];
				items[0] = getString(R.string.src_all);
				for (int i = 0; i < cities.size(); i++) {
					items[i + 1] = cities.get(i).getCity();
					if (cities.get(i).getCity().equals(cityName)) {
						cityPopup.setSelectedIndex(i + 1);
					}
				}
				cityPopup.setItems(items);
				cityPopup.itemSelectListener = new CitySelectListener(RoutesActivity.this);
			}
			cityPopup.showAsDropDown(v);
		}
	}

	/** 全球：清除城市筛选，右上角显示“全部” */
	final void clearCityFilter() {
		cityName = "";
		setCustomTextButtonRight(R.string.src_all);
	}

	/**
	 * Requests the first page. Without a city code the request carries only the token and no
	 * "data" field. The loading progress shown here is not hidden in this class.
	 */
	final void loadRoutes() {
		showLoadingProgress();
		TimeUtil jpushTimeUtil = new TimeUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject obj = new JSONObject();
		try {
			params.put("token", TokenEncoder.encode(AppConstants.token + "" + jpushTimeUtil.getTimestamp()));
			if (cityCode == null || cityCode.equals("")) {
			} else {
				obj.put("city", cityCode);
				params.put("data", obj.toString());
			}
			HttpUtil.postWithTag(RoutesActivity.this, ApiUrls.GET_ROUTES, params, new RoutesRefreshCallback(RoutesActivity.this));
		} catch (Exception e) {
			new StringBuilder().append(ApiUrls.GET_ROUTES).append("").append(e);
			e.printStackTrace();
		}
	}

	/**
	 * Example: pageIndex 1 sends pageIndex "2", plus the city code when one is set and the RouteId
	 * of the first listed route. Without a session token it only shows a toast and sends nothing.
	 */
	private synchronized void loadMoreRoutes() {
		if (AppConstants.token != null) {
			TimeUtil jpushTimeUtil = new TimeUtil();
			final HashMap<String, String> params = new HashMap<String, String>();
			JSONObject obj = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + jpushTimeUtil.getTimestamp()));
				obj.put("pageIndex", String.valueOf(pageIndex + 1));
				if (cityCode != null && !cityCode.equals("")) {
					obj.put("city", cityCode);
				}
				if (routes.size() != 0)
					obj.put("RouteId", routes.get(0).getRouteId());
				params.put("data", obj.toString());
				params.toString();
				HttpUtil.postWithTag(RoutesActivity.this, ApiUrls.GET_ROUTES, params, new RoutesLoadMoreCallback(RoutesActivity.this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(RoutesActivity.this, R.string.src_datalose, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A null response is ignored. On the success code the list is replaced; an empty code opens
	 * the logout dialog; any other code shows a failure toast. A missing "message" key throws
	 * before the code is checked, and that exception is swallowed, so nothing changes.
	 */
	public final synchronized void parseRoutesResponse(JSONObject response) {
		if (response != null) {
			try {
				String state = response.getString("code");
				response.getString("message");
				if (state.equals(AppConstants.SUCCESS_CODE)) {
					routes.clear();
					JSONObject datum = response.getJSONObject("data");
					JSONArray array = datum.getJSONArray("data");
					// Fewer than 30 rows, for example 12, leaves only pull-from-start. 30 or more
					// switches to BOTH, which also allows pulling from the end.
					if (30 > array.length()) {
						listView.setMode(Mode.PULL_FROM_START);
					} else {
						listView.setMode(Mode.BOTH);
					}
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject data = array.getJSONObject(i);
							RoutesInfo info = new RoutesInfo();
							info = gson.fromJson(data.toString(), RoutesInfo.class);
							routes.add(info);
						}
					}
					// The whole response text is stored so the next initView can show these routes
					// before the network answers.
					new AppPreferences(this, AppConstants.userName).setRoutesInfo(response.toString());
					routesAdapter.notifyDataSetChanged();
				} else if (state.equals("")) {
					LogoutHelper.showLogoutDialog(this);
				} else {
					Toast.makeText(RoutesActivity.this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				new StringBuilder("").append(e);
			}
		}
	}

	/**
	 * Expects a non-null response. Rows are parsed into a separate list first, so a bad row stops
	 * the method before routes or pageIndex change. Example: pageIndex 1 and 30 rows make routes
	 * 30 longer and pageIndex 2.
	 */
	public final synchronized void appendRoutesResponse(JSONObject response) {
		try {
			String state = response.getString("code");
			response.getString("message");
			ArrayList<RoutesInfo> list = new ArrayList<RoutesInfo>();
			if (state.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject datum = response.getJSONObject("data");
				JSONArray array = datum.getJSONArray("data");
				if (30 > array.length()) {
					listView.setMode(Mode.PULL_FROM_START);
				} else {
					listView.setMode(Mode.BOTH);
				}
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = array.getJSONObject(i);
						RoutesInfo info = gson.fromJson(data.toString(), RoutesInfo.class);
						list.add(info);
					}
					routes.addAll(list);
					pageIndex = pageIndex + 1;
					routesAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(RoutesActivity.this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			new StringBuilder("").append(e);
		}
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	/**
	 * Sleeps one second off the UI thread, then on the UI thread sends loadRoutes. It ends the
	 * refresh indicator as soon as the request is sent, not when the reply arrives.
	 */
	final class RefreshTask extends AsyncTask<Void, Void, String> {
		private RoutesActivity activity = RoutesActivity.this;

		@Override
		protected String doInBackground(Void... params) {
			return simulateDelay();
		}

		@Override
		protected void onPostExecute(String result) {
			activity.loadRoutes();
			activity.listView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	/**
	 * After the one-second wait it only sends loadMoreRoutes; this task never ends the pull
	 * indicator.
	 */
	final class LoadMoreTask extends AsyncTask<Void, Void, String> {
		private RoutesActivity activity = RoutesActivity.this;

		@Override
		protected String doInBackground(Void... params) {
			return simulateDelay();
		}

		@Override
		protected void onPostExecute(String result) {
			activity.loadMoreRoutes();
			super.onPostExecute(result);
		}
	}

	/**
	 * Blocks the calling thread for one second and ignores any interruption. The text it returns
	 * only reaches super.onPostExecute.
	 */
	private static String simulateDelay() {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
		}
		return "Added after refresh...I add";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}

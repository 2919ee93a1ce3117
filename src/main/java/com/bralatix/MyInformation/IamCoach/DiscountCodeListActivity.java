/*
 * Lists the coach's discount codes, lets them be filtered and lets a new code be generated.
 * requestCodeList posts an encoded token and a filter to the coupon list URL. parseCodeList
 * rebuilds the list from a reply, and pull-up is enabled only when a page looks full. LoadMoreTask
 * asks for the next page, which parseMoreCodes appends. Pull-down runs RefreshTask, which waits
 * about a second and reloads without a page number. filterType and pageIndex are shared by all
 * these requests, and the popup menu built in onClick shows the filter choices.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.MyCars.Map.TextListAdapter;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 *  折扣码列表界面
 *  @ClassName: DiscountCodeListActivity
 *  @Description: DiscountCodeList
 */
public class DiscountCodeListActivity extends CommonActivity implements View.OnClickListener{
	RelativeLayout progressLayout;
	// 折扣码列表
	PullToRefreshListView pullListView;
	DiscountCodeAdapter adapter;
	// 生成折扣码按钮
	private TextView generateCodeButton;
	// 无折扣码时提示文字
	TextView hintText;
	//返回按钮
	private ImageButton backButton;
	//菜单按钮
	private ImageButton menuButton;
	/**
	 * Backing list shared with the adapter. parseCodeList clears and refills it and parseMoreCodes
	 * appends to it, each followed by notifyDataSetChanged.
	 */
	ArrayList<DiscountCode> discountCodes = new ArrayList<DiscountCode>();
	//下拉列表框
	PopupWindow popupWindow;
	//下拉列表框的视图
	private View menuView;
	private ArrayList<String> menuItems;//下拉列表框要显示的文字
	private ListView menuListView;
	private TextListAdapter menuAdapter;//下拉列表框的适配
	/**
	 * 1 asks for used codes, 2 for unused and 3 for expired. Any other value, including the
	 * initial 0, sends no filter.
	 */
	int filterType;//列表过滤类型
	/**
	 * Last page received. A fresh load resets it to 1 and each appended page adds one.
	 */
	private int pageIndex = 1;//当前页码


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_coach_discount_code);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		generateCodeButton = (TextView) findViewById(R.id.generate_discount_code);
		hintText = (TextView) findViewById(R.id.hint);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		menuButton = (ImageButton) findViewById(R.id.addBtn);
		pullListView = (PullToRefreshListView) findViewById(R.id.listV);
		// Pull-up is off at first; parseCodeList turns it on when a load returns enough codes.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		menuButton.setImageResource(R.drawable.more);
		menuButton.setVisibility(View.VISIBLE);
		adapter = new DiscountCodeAdapter(DiscountCodeListActivity.this, discountCodes);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new CodeListRefreshListener(DiscountCodeListActivity.this));

		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		generateCodeButton.setOnClickListener(this);

		// The order all, used, unused, expired lines up with filterType values 0 to 3 as read by
		// requestCodeList.
		menuItems = new ArrayList<>();
		menuItems.add(getString(R.string.src_all));
		menuItems.add(getString(R.string.code_used));
		menuItems.add(getString(R.string.code_unused));
		menuItems.add(getString(R.string.code_expired));

		requestCodeList();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finish();
		}
		else if (v.getId() == R.id.addBtn) {
			// 0 is View.VISIBLE, so the menu is ignored while the progress overlay is showing.
			if(progressLayout.getVisibility() == 0){
				return;
			}
			// The popup is built once and reused; later taps only refresh the adapter and show it
			// again.
			if (popupWindow == null) {
				LayoutInflater inflater = (LayoutInflater) DiscountCodeListActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				menuView = inflater.inflate(R.layout.pop_group_list, null);
				menuView.setBackgroundResource(R.drawable.more_pop);
				menuListView = (ListView) menuView.findViewById(R.id.listV);
				ColorDrawable myColorDrawable = (ColorDrawable) getResources().getDrawable(
						R.color.line_color);
				menuListView.setDivider(myColorDrawable);
				menuListView.setDividerHeight(DisplayUtil.dpToPx(1));
				menuAdapter = new TextListAdapter(DiscountCodeListActivity.this,
						menuItems);
				menuListView.setAdapter(menuAdapter);
				TextView textBtn = new TextView(DiscountCodeListActivity.this);
				textBtn.setTextSize(17);
				// The width is the measured width of one menu string at text size 17, plus 55 dp.
				float widthDP = DisplayUtil
						.measureTextWidth(textBtn, getString(R.string.female_only));
				DisplayUtil.getTextHeight(textBtn);
				// The height is 40 dp per item plus items+4 dp. With the four filter items that is
				// 4 × 40 dp plus 8 dp.
				int textListHeiht = DisplayUtil.dpToPx(40) * (menuItems.size())
						+ DisplayUtil.dpToPx(menuItems.size() + 5 - 1);
				popupWindow = new PopupWindow(menuView,
						(int) widthDP + DisplayUtil.dpToPx(55), textListHeiht);
			}
			menuAdapter.notifyDataSetChanged();

			// 获取焦点
			popupWindow.setFocusable(true);
			// 设置允许在外点击消失
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new PopupDismissListener2());
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			DiscountCodeListActivity.this.getSystemService(WINDOW_SERVICE);
			// 弹出框相对按钮水平居中
			int xPos = v.getWidth() / 2 - popupWindow.getWidth() / 2;
			popupWindow.showAsDropDown(v, xPos, 0);
			// The item listener is attached again on each showing.
			menuListView.setOnItemClickListener(new PopupItemClickListener2(DiscountCodeListActivity.this));
		}
		else if (v.getId() == R.id.generate_discount_code) {
			if (ToastUtil.isRapidClickOne()) {
				return;
			}
			// The token sent is AppConstants.token followed by a timestamp, passed through
			// TokenEncoder. Without a token no request is made and a toast reports lost data; with
			// one, the overlay is shown before posting.
			if (AppConstants.token != null) {
				progressLayout.setVisibility(View.VISIBLE);
				String accessToken = null;
				new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();
				try {
					accessToken = AppConstants.token + "" + TimeUtil.getTimestamp();
					accessToken = TokenEncoder.encode(accessToken);
					params.put("token", accessToken);
					HttpUtil.postWithTag(DiscountCodeListActivity.this, ApiUrls.generateCouponUrl, params, new AddCodeCallback(DiscountCodeListActivity.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				Toast.makeText(DiscountCodeListActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * 请求折扣码列表
	 */
	private void requestCodeList() {
		// Uses the same token scheme. The filter is a JSON object sent as the "data" parameter and
		// is empty when filterType is 0. This request carries no pageIndex.
		if (AppConstants.token != null) {
			progressLayout.setVisibility(View.VISIBLE);
			String accessToken = null;
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject param = new JSONObject();

			try {
				accessToken = AppConstants.token + "" + TimeUtil.getTimestamp();
				accessToken = TokenEncoder.encode(accessToken);
				params.put("token", accessToken);
				if (filterType == 1) {
					param.put("isUsed", 1);
				}else if (filterType == 2) {
					param.put("isUsed", 0);
				}else if (filterType == 3) {
					param.put("isExpired", 1);
				}
				params.put("data", param.toString());
				HttpUtil.postWithTag(DiscountCodeListActivity.this, ApiUrls.couponListUrl, params, new LoadCodeListCallback(DiscountCodeListActivity.this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			Toast.makeText(DiscountCodeListActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 功能：解析折扣码列表
	 * @param jsonobject 要解析的json对象
	 */
	public final synchronized void parseCodeList(JSONObject jsonobject) {
		// Synchronized on the activity, as is parseMoreCodes, so the two never change the list at
		// the same moment. Any parse exception is dropped silently, leaving the list as far as it
		// got.
		try {
			String intCode = jsonobject.getString("code");
			String msg = jsonobject.getString("message");
			if (intCode.equals(AppConstants.SUCCESS_CODE)) {
				discountCodes.clear();
				// The codes are in data.data of the reply. Each field is copied only when present,
				// so a missing key keeps the DiscountCode default.
				JSONArray array = jsonobject.getJSONObject("data").getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					DiscountCode discountCode = new DiscountCode();
					JSONObject object = array.getJSONObject(i);
					if (object.has("couponCode")) {
						discountCode.setCouponCode(object.getString("couponCode"));
					}
					if (object.has("couponId")) {
						discountCode.setCouponId(object.getString("couponId"));
					}
					if (object.has("expiredTime")) {
						discountCode.setExpiredTime(object.getString("expiredTime"));
					}
					if (object.has("isExpired")) {
						discountCode.setExpired(object.getInt("isExpired"));
					}
					if (object.has("isSend")) {
						discountCode.setSend(object.getInt("isSend"));
					}
					if (object.has("isUsed")) {
						discountCode.setUsed(object.getInt("isUsed"));
					}
					if (object.has("startTime")) {
						discountCode.setStartTime(object.getString("startTime"));
					}
					discountCodes.add(discountCode);
				}
				// Thirty or more codes are treated as a full page that may have more behind it, so
				// pull-up is enabled; with fewer, only pull-down is allowed.
				if (30 <= discountCodes.size()) {
					pullListView.setMode(PullToRefreshBase.Mode.BOTH);
				}else {
					pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				// The hint is only ever hidden here; an empty result leaves its visibility
				// unchanged.
				if (discountCodes.size() > 0) {
					hintText.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				// Reset so the next pull-up asks for page 2.
				pageIndex = 1;
			}
			else {
				Toast.makeText(DiscountCodeListActivity.this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// 解析出错时忽略
		}
	}
	/**
	 * 功能：分页解析折扣码列表
	 * @param jsonobject 要解析的json对象
	 */
	public final synchronized void parseMoreCodes(JSONObject jsonobject) {
		try {
			String intCode = jsonobject.getString("code");
			String msg = jsonobject.getString("message");
			if (intCode.equals(AppConstants.SUCCESS_CODE)) {
				// Unlike parseCodeList, entries are appended to the existing list.
				JSONArray array = jsonobject.getJSONObject("data").getJSONArray("data");
				for(int i=0;i<array.length();i++){
					DiscountCode discountCode = new DiscountCode();
					JSONObject object = array.getJSONObject(i);
					if (object.has("couponCode")) {
						discountCode.setCouponCode(object.getString("couponCode"));
					}
					if (object.has("couponId")) {
						discountCode.setCouponId(object.getString("couponId"));
					}
					if (object.has("expiredTime")) {
						discountCode.setExpiredTime(object.getString("expiredTime"));
					}
					if (object.has("isExpired")) {
						discountCode.setExpired(object.getInt("isExpired"));
					}
					if (object.has("isSend")) {
						discountCode.setSend(object.getInt("isSend"));
					}
					if (object.has("isUsed")) {
						discountCode.setUsed(object.getInt("isUsed"));
					}
					if (object.has("startTime")) {
						discountCode.setStartTime(object.getString("startTime"));
					}
					discountCodes.add(discountCode);
				}
				// A page shorter than 30 is taken as the last one and pull-up is switched off. A
				// full page leaves the mode as it is.
				if (30 > array.length()) {
					pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				adapter.notifyDataSetChanged();
				// After the first load pageIndex is 1. LoadMoreTask asks for page 2, and success
				// here makes it 2, so the next request is for page 3. A failed page leaves it
				// unchanged.
				pageIndex ++;
			}
			else {
				Toast.makeText(DiscountCodeListActivity.this, getString(R.string.src_getcommentlistfail), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// 解析出错时忽略
		}
	}
	/**
	 * 重新加载折扣码列表
	 */
	public final void reloadList() {
		requestCodeList();
	}
	// 下拉刷新的AsyncTask
	final class RefreshTask extends AsyncTask {
		/**
		 * Holds the enclosing activity, assigned in the constructor.
		 */
		private DiscountCodeListActivity activity;
		@Override
		protected Object doInBackground(Object... params) {
			// The background step only sleeps about a second; the real work happens in
			// onPostExecute on the main thread.
			return waitForRefresh();
		}
		@Override
		protected void onPostExecute(Object obj) {
			String result = (String) obj;
			// Reloads with the current filter, then ends the pull animation at once rather than
			// when the reply arrives.
			activity.requestCodeList();
			activity.pullListView.onRefreshComplete();
			super.onPostExecute(obj);
		}
		private String waitForRefresh() {
			String result = "Added after refresh...I add";
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// 中断时直接返回
			}
			return result;
		}
		RefreshTask() {
			activity = DiscountCodeListActivity.this;
		}
	}
	// 上拉加载的AsyncTask
	final class LoadMoreTask extends AsyncTask {
		private DiscountCodeListActivity activity;
		@Override
		protected Object doInBackground(Object... params) {
			return waitForRefresh();
		}
		@Override
		protected void onPostExecute(Object obj) {
			String result = (String) obj;
			if (AppConstants.token != null) {
				String AccessToken = null;
				new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();
				JSONObject param = new JSONObject();
				try {
					AccessToken = AppConstants.token + "" + TimeUtil.getTimestamp();
					AccessToken = TokenEncoder.encode(AccessToken);
					params.put("token", AccessToken);
					// Asks for the page after pageIndex. pageIndex itself changes only in
					// parseCodeList and parseMoreCodes, so until one of them succeeds the same
					// page is requested again.
					param.put("pageIndex", String.valueOf(pageIndex +1));
					if (filterType == 1) {
						param.put("isUsed", 1);
					}else if (filterType == 2) {
						param.put("isUsed", 0);
					}else if (filterType == 3) {
						param.put("isExpired", 1);
					}

					params.put("data", param.toString());
					HttpUtil.postWithTag(DiscountCodeListActivity.this, ApiUrls.couponListUrl, params, new LoadMoreCodeCallback(activity));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(obj);
		}
		private String waitForRefresh() {
			String result = "Added after refresh...I add";
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// 中断时直接返回
			}
			return result;
		}

		/**
		 * Captures the enclosing activity instance that onPostExecute uses for its callback and
		 * toast.
		 */
		LoadMoreTask() {
			activity = DiscountCodeListActivity.this;
		}

	}
}

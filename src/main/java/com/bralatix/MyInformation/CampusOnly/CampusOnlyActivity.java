/*
 * Lists campus-only products in a grid, filtered by a category picked from a dropdown popup.
 * onCreate seeds the category list with an "all" entry whose id is empty, then requests the
 * categories and the first page of goods. loadGoods remembers the category and asks for page 1,
 * and onGoodsLoaded replaces the list with the result. RefreshTask asks for the next page in the
 * same category, and onMoreGoodsLoaded appends a page to the list. pageIndex, categoryId and
 * noMoreData carry the paging state between these steps, while listeners and callbacks built with
 * this activity reach its package-visible fields and static helpers.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.bralatix.util.DisplayUtil;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampusOnlyActivity extends CommonActivity {

	ImageView scrollImage;

	private GridView goodsGrid;
	PopTextAdapter categoryAdapter;
	PopupWindow categoryPopup;
	ListView categoryList;
	View categoryPopupView;
	/**
	 * Shared with CampusGoodAdapter: the response handlers change this list in place and then
	 * notify the adapter.
	 */
	ArrayList<CampusGood> goods = new ArrayList<CampusGood>();
	TextView titleText;

	ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
	/**
	 * Set when a page returns fewer than pageSize items or through markNoMoreData; onGoodsLoaded
	 * resets it.
	 */
	boolean noMoreData = false;
	boolean destroyed = false;
	private CampusGoodAdapter goodsAdapter;
	private ImageButton backButton;
	private TextView addButton;
	
	private RelativeLayout selectLayout;

	/**
	 * 在分类按钮下方弹出分类列表
	 */
	static void showCategoryPopup(CampusOnlyActivity activity, View view) {
		// The popup is built only once. Its size comes from the anchor width and the category
		// count at that first show, and later shows reuse it.
		if (activity.categoryPopup == null) {
			activity.categoryPopupView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
					.inflate(R.layout.pop_group_list, null);
			activity.categoryList = (ListView) activity.categoryPopupView.findViewById(R.id.listV);
			activity.categoryAdapter = new PopTextAdapter(activity, activity.categories);
			activity.categoryList.setAdapter(activity.categoryAdapter);
			// Width is three quarters of the anchor using integer division, so a 401px anchor
			// gives 401/4*3 = 300. Height is 40dp per row plus (rows + 4)dp; three categories give
			// 120dp plus 7dp, each converted to pixels separately.
			activity.categoryPopup = new PopupWindow(activity.categoryPopupView, view.getWidth() / 4 * 3,
					DisplayUtil.dpToPx(40.0F) * activity.categories.size()
					+ DisplayUtil.dpToPx(activity.categories.size() + 5 - 1));
		}
		activity.categoryAdapter.notifyDataSetChanged();
		activity.categoryPopup.setFocusable(true);
		// A background drawable set together with outside touch lets a tap outside the popup
		// dismiss it.
		activity.categoryPopup.setOutsideTouchable(true);
		activity.categoryPopup.setOnDismissListener(new PopupDismissListener(activity));
		activity.categoryPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.getSystemService("window");
		// Centres the popup under the anchor: with a 401px anchor and a 300px popup the offset is
		// 200 - 150 = 50.
		int offsetX = view.getWidth() / 2 - activity.categoryPopup.getWidth() / 2;
		activity.categoryPopup.showAsDropDown(view, offsetX, 0);
		activity.categoryList.setOnItemClickListener(new CategoryItemClickListener(activity));
	}

	/**
	 * The chosen id goes straight to loadGoods, and the empty id of the "all" entry means no
	 * category filter.
	 */
	static void selectCategory(CampusOnlyActivity activity, String categoryId) {
		activity.loadGoods(categoryId);
	}

	static boolean markNoMoreData(CampusOnlyActivity activity) {
		// Always returns true after setting the flag.
		activity.noMoreData = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campusonly);

		addButton = (TextView) findViewById(R.id.addBtn);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new CampusOnlyBackClickListener(this));
		addButton.setOnClickListener(new OrderListClickListener(this));		
		
		goodsGrid = (GridView) findViewById(R.id.gv);
		goodsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		goodsAdapter = new CampusGoodAdapter(this, goods);
		goodsGrid.setAdapter(goodsAdapter);
		goodsGrid.setOnItemClickListener(new CampusGoodItemClickListener(this));
		goodsGrid.setOnScrollListener(new CampusOnlyScrollListener(this));
		titleText = (TextView) findViewById(R.id.titleTx);

		// The empty id is the "all" choice, for which loadGoods leaves out goodsCategoryId.
		categories.add(new CategoryItem("", getString(R.string.src_all)));
		
		selectLayout = (RelativeLayout) findViewById(R.id.select);
		scrollImage = (ImageView) findViewById(R.id.scroll);
		selectLayout.setOnClickListener(new CategoryDropdownClickListener(this));
		// Categories and the unfiltered first page are requested one after the other, without
		// waiting for either response.
		loadCategories();		
		loadGoods("");
	}


	/**
	 * Number of the last page appended; RefreshTask requests pageIndex + 1.
	 */
	private int pageIndex = 1;
	/**
	 * A page shorter than this size ends paging.
	 */
	int pageSize = 100;
	private String categoryId = "";
	private void loadGoods(String categoryId) {
		// Stored so that RefreshTask asks for later pages in the same category.
		this.categoryId = categoryId;

		if (AppConstants.token != null) {
			TimeUtil time = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();

			JSONObject data = new JSONObject();
			try {
				String token = AppConstants.token + "" + TimeUtil.getTimestamp();
				params.put("token", TokenEncoder.encode(token));

				// Always page 1 here; later pages are requested by RefreshTask.
				data.put("pageIndex", 1);
				data.put("pageSize", pageSize);
				if (!categoryId.equals("")) {
					data.put("goodsCategoryId", categoryId);
				}

				params.put("data", data.toString());
				String post = "" + params.toString();
				HttpUtil.postWithTag(this, ApiUrls.CAMPUS_GOODS_LIST_URL, params,
						new CampusOnlyDataCallback(this));
			} catch (Exception ex) {
				String error = "" + ex;
				ex.printStackTrace();
			}
		}
	}

	public final void onGoodsLoaded(JSONObject response) {
		try {
			// Expects code and message at the top level and the items under data.data. If code or
			// message is missing, this throws and the catch ends the method with nothing shown.
			String code = response.getString("code");
			String msg = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				{
					// Cleared before parsing, so the new category's items replace the old ones
					// instead of joining them.
					goods.clear();

					JSONArray google_feeds = response.getJSONObject("data")
							.getJSONArray("data");
					for (int i = 0; i < google_feeds.length(); i++) {
						JSONObject json = google_feeds.getJSONObject(i);
						CampusGood entry = new CampusGood();
						// goodsInfoId and goodsName are required, and getString throws if either
						// is missing, which stops parsing. Missing optional keys keep the
						// CampusGood defaults, except image, which is set to "" explicitly.
						entry.setGoodsInfoId(json.getString("goodsInfoId"));
						entry.setGoodsName(json.getString("goodsName"));
						if (json.has("image"))
							entry.setImage(json.getString("image"));
						else
							entry.setImage("");
						if (json.has("price"))
							entry.setPrice(json.getString("price"));
						if (json.has("discountPrice"))
							entry.setDiscountPrice(json
									.getString("discountPrice"));
						if (json.has("count"))
							entry.setCount(json.getInt("count"));
						if (json.has("isSupportCoupon"))
							entry.setIsSupportCoupon(json.getInt("isSupportCoupon"));
						if (json.has("description"))
							entry.setDescription(json.getString("description"));

						goods.add(entry);
					}
					// Returns to page 1 and re-enables paging for the new list.
					pageIndex = 1;
					noMoreData = false;
					goodsAdapter.setGoods(goods);
					goodsAdapter.notifyDataSetChanged();
				}

			} else if (code.equals("")) {
				// An empty code is handled as a lost session and shows the logout dialog.
				LogoutHelper.showLogoutDialog(this);
			} else {
				Toast.makeText(this, R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			String error = "" + ex;
		}
	}


	public final void onMoreGoodsLoaded(JSONObject response) {
		try {
			String code = response.getString("code");
			String msg = response.getString("message");
			// Items are collected in a separate list and appended only after all of them parse, so
			// a bad item leaves the shown list unchanged. Any non-success code, including an empty
			// one, shows the failure toast.
			ArrayList<CampusGood> list = new ArrayList<CampusGood>();
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONArray google_feeds = response.getJSONObject("data")
						.getJSONArray("data");
				for (int i = 0; i < google_feeds.length(); i++) {
					JSONObject json = google_feeds.getJSONObject(i);
					CampusGood entry = new CampusGood();
					entry.setGoodsInfoId(json.getString("goodsInfoId"));
					entry.setGoodsName(json.getString("goodsName"));
					if (json.has("image"))
						entry.setImage(json.getString("image"));
					else
						entry.setImage("");
					if (json.has("price"))
						entry.setPrice(json.getString("price"));
					if (json.has("discountPrice"))
						entry.setDiscountPrice(json.getString("discountPrice"));
					if (json.has("count"))
						entry.setCount(json.getInt("count"));
					if (json.has("isSupportCoupon"))
						entry.setIsSupportCoupon(json.getInt("isSupportCoupon"));
					if (json.has("description"))
						entry.setDescription(json.getString("description"));
					list.add(entry);
				}
				
				// For example, 37 items with pageSize 100 sets noMoreData. Exactly 100 leaves it
				// false, so one more request may return an empty page.
				if (google_feeds.length() < pageSize) {
					noMoreData = true;
				} else {
					noMoreData = false;
				}

				{
					goods.addAll(list);
					// Counts the page just appended, so the next RefreshTask asks for pageIndex +
					// 1.
					pageIndex++;
					goodsAdapter.notifyDataSetChanged();
				}

			} else {
				Toast.makeText(this, R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			String error = "" + ex;
		}
	}


	@SuppressWarnings("deprecation")
	final void loadCategories() {
		if (AppConstants.token != null) {
			TimeUtil time = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();

			try {
				String token = AppConstants.token + "" + TimeUtil.getTimestamp();
				params.put("token", TokenEncoder.encode(token));
				HttpUtil.postWithTag(this, ApiUrls.CAMPUS_GOODS_CATEGORY_URL, params,
						new CategoryListCallback(this));
			} catch (Exception ex) {
				String error = "" + ex;
				ex.printStackTrace();
			}
		} else {
			// Without a token only this toast appears, and the category list keeps just the "all"
			// entry.
			Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
	
	/**
	 * doInBackground waits about a second off the main thread. onPostExecute then runs on the main
	 * thread and posts the next-page request.
	 */
	final class RefreshTask extends AsyncTask<Object, Void, String> {
        private CampusOnlyActivity activity;

        RefreshTask() {
            activity = CampusOnlyActivity.this;
        }

        @Override
        protected final String doInBackground(Object... args) {
            return fetchRefreshMessage();
        }


        @Override
        protected final void onPostExecute(String smessage) {
			// 加载下一页
			if (AppConstants.token != null) {
				TimeUtil time = new TimeUtil();
				HashMap<String, String> params = new HashMap<String, String>();

				JSONObject data = new JSONObject();
				try {
					String token = AppConstants.token + "" + TimeUtil.getTimestamp();
					params.put("token", TokenEncoder.encode(token));
					// The page number is sent as a string here, while loadGoods sends the integer
					// 1. With pageIndex 1 this requests "2".
					data.put("pageIndex", String.valueOf(activity.pageIndex + 1));
					data.put("pageSize", activity.pageSize);
					if (!activity.categoryId.equals("")) {
						data.put("goodsCategoryId", activity.categoryId);
					}
					// The first listed item's goodsInfoId goes along whenever the list is not
					// empty.
					if (activity.goods.size() != 0) {
						data.put("goodsInfoId", activity.goods.get(0)
								.getGoodsInfoId());
					}
					params.put("data", data.toString());
					String post = "" + params.toString();
					HttpUtil.postWithTag(activity,
							ApiUrls.CAMPUS_GOODS_LIST_URL, params,
							new CampusOnlySecondaryDataCallback(activity));
				} catch (Exception ex) {
					String error = "" + ex;
					ex.printStackTrace();
				}
			}

            super.onPostExecute(smessage);

        }


        private String fetchRefreshMessage() {
            String smessage = "Added after refresh...I add";
            try {
                // An interruption is ignored and the fixed message is still returned;
                // onPostExecute only hands it to super.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return smessage;
        }
    }

	


}

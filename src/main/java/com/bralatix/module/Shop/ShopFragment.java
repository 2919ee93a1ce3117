/*
 * Shows the shop screen: an advert pager, a tab bar duplicated as a floating header, and a grid of
 * goods loaded page by page from the server. initView binds views and listeners, and
 * initViewWithActivity then requests categories, the first page of goods and the adverts. Tab taps
 * update both tab bars in step and call loadGoods, whose response replaces the goods list.
 * RefreshAsyncTask fetches the next page and onMoreGoodsResponse appends it. The fields goods,
 * pageIndex, noMoreData and selectedCategoryId carry the paging state between these calls.
 */
package com.bralatix.module.Shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.CarFunction.AdvertisementData;
import com.bralatix.JavaBean.CarFunction.AdvertisementListRequest;
import com.bralatix.JavaBean.CarFunction.AdvertisementListResponse;
import com.bralatix.MyInformation.CampusOnly.CampusGood;
import com.bralatix.MyInformation.CampusOnly.CampusGoodAdapter;
import com.bralatix.MyInformation.CampusOnly.CategoryItem;
import com.bralatix.MyInformation.CampusOnly.OrderListActivity;
import com.bralatix.MyInformation.CampusOnly.PopTextAdapter;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.LogoutHelper;
import com.bralatix.Share.MyGridView;
import com.bralatix.util.ObservableScrollView;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.YesNoDialog;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopFragment extends BaseFragment {
	private static int GOODS_TYPE_PRODUCT = 1;				// 1-车
	
	static int GOODS_TYPE_OTHER = 2;						// 2-周边产品
	
	String moduleName = "CampusOnly";
	
	/**
	 * Starts with an "all" entry whose id is empty, added in initView. The popup lists every entry
	 * but the last, and the other tab uses the last one's id.
	 */
	ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
	
	/**
	 * The same list is handed to goodsAdapter. onMoreGoodsResponse appends here and only calls
	 * notifyDataSetChanged, so the adapter must keep showing this list.
	 */
	ArrayList<CampusGood> goods = new ArrayList<CampusGood>();		//商品列表
	/**
	 * Becomes true once a next-page response holds fewer than pageSize items, and is reset to
	 * false when a first page arrives.
	 */
	boolean noMoreData = false;  

	/**
	 * Index of the last page merged into goods. The next-page request asks for pageIndex + 1, and
	 * the value rises only when that response succeeds.
	 */
	private int pageIndex = 1;								// page index
	
	/**
	 * Number of items asked for per request, and also the threshold that decides noMoreData.
	 */
	int pageSize = 100;										// 页面大小
	
	/**
	 * Category filter of the current listing; an empty value means no goodsCategoryId is sent. Set
	 * by loadGoods and reused by next-page requests.
	 */
	private String selectedCategoryId = "";    
	
	ArrayList<AdvertisementData> advertisements = new ArrayList<AdvertisementData>();		// 广告数据
	
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();			// 图片加载器
	
	/**
	 * Null until initViewWithActivity builds it.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;								// 显示选项
	
	/**
	 * Created on the first showCategoryPopup call and reused afterwards.
	 */
	PopupWindow categoryPopup;								// 分类弹出框
	
	private ViewPager adPager;								// 广告栏
	
	PagerAdapter pagerAdapter = new ChatHostActivity(this);	// 页面适配器
	
    private ObservableScrollView scrollView; 
    
    YesNoDialog dialog;										// 对话框
    
    /**
     * Its visibility picks the popup anchor: GONE means the in-page tab bar is the one on screen.
     */
    LinearLayout suspendLayout;								// 悬浮布局
    								
    RelativeLayout adLayout;								// 广告布局
    
    TextView productText;									// 车文本
    
    TextView accessoryText;									// 配件文本
    
    TextView otherText;	 									// 其他文本
    
    private RelativeLayout productLayout;					// 车布局	

    RelativeLayout accessoryLayout;							// 配件布局
    
    RelativeLayout otherLayout;								// 其他布局
    
    View productLine;										// 车线条
    
    View accessoryLine;										// 配件线条
    
    View otherLine;											// 其他线条
    
    TextView suspendProductText;							// 悬浮头部车文本
    
    TextView suspendAccessoryText;							// 悬浮头部配件文本
    
    TextView suspendOtherText;								// 悬浮头部其他文本
    
    private RelativeLayout suspendProductLayout;			// 悬浮头部车布局
    
    RelativeLayout suspendAccessoryLayout;					// 悬浮头部配件布局
    
    RelativeLayout suspendOtherLayout;						// 悬浮头部其他布局
    
    View suspendProductLine;								// 悬浮头部车线条
    
    View suspendAccessoryLine;								// 悬浮头部配件线条
    
    View suspendOtherLine;									// 悬浮头部其他线条
    
    private MyGridView gridView;							// 网格视图
    
    private CampusGoodAdapter goodsAdapter;					// 商品适配器 

    private ListView categoryList;							// 分类列表
    
    private PopTextAdapter categoryAdapter;					// 分类适配器
    
    private ImageView orderIcon;							// 订单图标
    
    private ImageView serviceIcon;							// 服务图标
    
    private View popupView;									// 弹出view
    
	@Override
	protected void initView(View view) {
		addContentView(R.layout.activity_shop);
		scrollView = (ObservableScrollView) view.findViewById(R.id.scrollview); 
		// Pads the top by the status bar height so content starts below it. suspendLayout gets the
		// same padding further down.
		scrollView.setPadding(0, AppConstants.statusBarHeight, 0, 0); 
		scrollView.setOnScrollListener(new ColorModeAdapter(this)); 
		gridView = (MyGridView) view.findViewById(R.id.gv);
		// A ColorDrawable of 0 is fully transparent, so tapped grid cells show no selector
		// highlight.
		gridView.setSelector(new ColorDrawable(0));
		goodsAdapter = new CampusGoodAdapter(getActivity(), goods);
		gridView.setAdapter(goodsAdapter);
		gridView.setOnItemClickListener(new ResetUiRunnable(this));
		gridView.setOnScrollListener(new GridScrollListener(this));
		// The empty id stands for no category filter in loadGoods and in the next-page request.
		CategoryItem allItem = new CategoryItem("", getString(R.string.src_all));
		categories.add(allItem); 
		orderIcon = (ImageView) view.findViewById(R.id.iv_order);
		serviceIcon = (ImageView) view.findViewById(R.id.iv_service);
		orderIcon.setOnClickListener(this);
		serviceIcon.setOnClickListener(this);
		productLayout = (RelativeLayout) view.findViewById(R.id.rlayout_product);
		accessoryLayout = (RelativeLayout) view.findViewById(R.id.rlayout_accessory);
		otherLayout = (RelativeLayout) view.findViewById(R.id.rlayout_other);
		productLayout.setOnClickListener(this);
		// The accessory and other tabs, both here and in the floating header, start disabled, so
		// taps on them are ignored until they are enabled.
		accessoryLayout.setEnabled(false);
		accessoryLayout.setOnClickListener(this);
		otherLayout.setEnabled(false);
		otherLayout.setOnClickListener(this);
		productText = (TextView) view.findViewById(R.id.tv_product);
		accessoryText = (TextView) view.findViewById(R.id.tv_accessory);
		otherText = (TextView) view.findViewById(R.id.tv_other);
		productLine = view.findViewById(R.id.view_product);
		accessoryLine = view.findViewById(R.id.view_accessory);
		otherLine = view.findViewById(R.id.view_other);
		dialog = new YesNoDialog(getActivity());
		suspendLayout = (LinearLayout) view.findViewById(R.id.llayout_suspend);
		suspendLayout.setPadding(0, AppConstants.statusBarHeight, 0, 0);
		suspendProductLayout = (RelativeLayout) view.findViewById(R.id.rlayout_product_suspend);
		suspendAccessoryLayout = (RelativeLayout) view.findViewById(R.id.rlayout_accessory_suspend);
		suspendOtherLayout = (RelativeLayout) view.findViewById(R.id.rlayout_other_suspend);
		suspendProductLayout.setOnClickListener(this);
		suspendAccessoryLayout.setEnabled(false);
		suspendAccessoryLayout.setOnClickListener(this);
		suspendOtherLayout.setEnabled(false);
		suspendOtherLayout.setOnClickListener(this);
		suspendProductText = (TextView) view.findViewById(R.id.tv_product_suspend);
		suspendAccessoryText = (TextView) view.findViewById(R.id.tv_accessory_suspend);
		suspendOtherText = (TextView) view.findViewById(R.id.tv_other_suspend);
		suspendProductLine = view.findViewById(R.id.view_product_suspend);
		suspendAccessoryLine = view.findViewById(R.id.view_accessory_suspend);
		suspendOtherLine = view.findViewById(R.id.view_other_suspend);
	}

	@Override
	protected void initViewWithActivity(View view, FragmentActivity activity) {
		// Categories are requested only when a token exists. Without one a toast is shown, and
		// loadGoods below also sends nothing because it makes the same check.
		if (AppConstants.token != null) {
			TimeUtil tu = new TimeUtil();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			try {
				// The token string is joined with the current timestamp before encoding.
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				String url = ApiUrls.goodsCategoryListUrl;
				HttpUtil.postWithTag(getActivity(), url, params, new TokenRequestCallback(this));
			} catch (Exception e) {
				e.toString();
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
		}
		
		// The goods list does not wait for categories. It starts with type GOODS_TYPE_PRODUCT and
		// no category filter.
		loadGoods(GOODS_TYPE_PRODUCT, "");
		
		BitmapFactory.Options mOptions = new BitmapFactory.Options();
		// Images are cached in memory and on disk and decoded as RGB_565, which drops alpha and
		// uses two bytes per pixel.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(mOptions).resetViewBeforeLoading().build();
		
		adPager = (ViewPager) view.findViewById(R.id.viewPager);
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		adLayout = (RelativeLayout) view.findViewById(R.id.rlayout_advertisement);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
		params.width = screenWidth;
		// Keeps a 640:240 shape at full width. A 1080 px wide screen gives 1080 * 240 / 640 = 405
		// px, with integer division dropping any fraction.
		params.height = screenWidth * 240 / 640;
		adLayout.setLayoutParams(params);
		// The advert area starts hidden, so an empty pager takes no space.
		adLayout.setVisibility(View.GONE);
		adPager.setAdapter(pagerAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		indicator.setViewPager(adPager);
		indicator.notifyDataSetChanged();
		AdvertisementListRequest request = new AdvertisementListRequest();
		request.setFlag("SHOP_HEAD");
		GsonRequest<AdvertisementListResponse> adGsonRequest = new GsonRequest<AdvertisementListResponse>(getActivity(), 
				ApiUrls.advertisementListUrl, request,AdvertisementListResponse.class , new ShowModeRunnable(this), new ApplyColorsRunnable());  
		// The advert request is queued last, with ShowModeRunnable and ApplyColorsRunnable passed
		// in as its callbacks.
		MyGsonQueue.getInstance().addRequest(adGsonRequest);
	}
	
	@Override
	public void onClick(View v) {
		// The base class sees every click first; the cases below then act on this fragment's own
		// view ids.
		super.onClick(v); 
		switch (v.getId()) { 
			case R.id.iv_service :
				dialog.show();
				dialog.titleView.setText(R.string.shop_contact_customer_service_tip);
				// In setLayout, -2 is WRAP_CONTENT, so the dialog spans the screen width and is
				// only as tall as its content. New confirm and cancel listeners replace the
				// earlier ones on each show.
				dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), -2);
				dialog.confirmView.setOnClickListener(new ServiceConfirmListener(this));
				dialog.cancelView.setOnClickListener(new ServiceCancelListener(this));
				break;
			case R.id.iv_order :
				// Guests are sent through LoginChecker instead of opening the order list.
				if (!AppConstants.isGuest) { 
					Intent intent = new Intent(getActivity(), OrderListActivity.class);
					startActivity(intent);
				} else {
					LoginChecker.getInstance().checkLogin(getActivity());
				}
				break;
			case R.id.rlayout_product : 
			case R.id.rlayout_product_suspend :
				// Both tab bars are restyled the same way: orange text and a visible underline on
				// the product tab, black text and hidden lines on the others, and the accessory
				// label restored. The first product page is then loaded with no category.
				productText.setTextColor(getResources().getColor(R.color.orange));
				accessoryText.setTextColor(getResources().getColor(R.color.font_black));
				otherText.setTextColor(getResources().getColor(R.color.font_black));
				accessoryText.setText(R.string.shop_accessory); 
				productLine.setVisibility(View.VISIBLE);
				accessoryLine.setVisibility(View.INVISIBLE);
				otherLine.setVisibility(View.INVISIBLE);
				suspendProductText.setTextColor(getResources().getColor(R.color.orange));
				suspendAccessoryText.setTextColor(getResources().getColor(R.color.font_black));
				suspendOtherText.setTextColor(getResources().getColor(R.color.font_black));
				suspendAccessoryText.setText(R.string.shop_accessory);
				suspendProductLine.setVisibility(View.VISIBLE);
				suspendAccessoryLine.setVisibility(View.INVISIBLE);
				suspendOtherLine.setVisibility(View.INVISIBLE);
				loadGoods(GOODS_TYPE_PRODUCT,"");
				break; 
			case R.id.rlayout_accessory : 
			case R.id.rlayout_accessory_suspend : 
				// The popup drops down from whichever accessory tab is on screen: the in-page one
				// while the floating header is GONE, otherwise the header's.
				if (suspendLayout.getVisibility() == View.GONE) {
					showCategoryPopup(accessoryLayout);
				} else {
					showCategoryPopup(suspendAccessoryLayout);
				}
				break;
			case R.id.rlayout_other : 
			case R.id.rlayout_other_suspend : 
				// With only the "all" entry from initView, the last id is empty, so goods of
				// GOODS_TYPE_OTHER are loaded with no category filter.
				if (categories.size() > 0) {
					productText.setTextColor(getResources().getColor(R.color.font_black));
					accessoryText.setTextColor(getResources().getColor(R.color.font_black));
					otherText.setTextColor(getResources().getColor(R.color.orange));
					accessoryText.setText(R.string.shop_accessory); 
					productLine.setVisibility(View.INVISIBLE);
					accessoryLine.setVisibility(View.INVISIBLE);
					otherLine.setVisibility(View.VISIBLE);
					suspendProductText.setTextColor(getResources().getColor(R.color.font_black));
					suspendAccessoryText.setTextColor(getResources().getColor(R.color.font_black));
					suspendOtherText.setTextColor(getResources().getColor(R.color.orange));
					suspendAccessoryText.setText(R.string.shop_accessory);
					suspendProductLine.setVisibility(View.INVISIBLE);
					suspendAccessoryLine.setVisibility(View.INVISIBLE);
					suspendOtherLine.setVisibility(View.VISIBLE);
					loadGoods(GOODS_TYPE_OTHER,categories.get(categories.size()-1).getCategoryId());
				}
				break; 
			default : 
				break;
		}
	}
	
	/**
	 * Shows the category list under the given tab, building the PopupWindow and its list on first
	 * use only.
	 */
	private void showCategoryPopup(View parent) { 
    	if (categoryPopup == null) {  
    		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			popupView = inflater.inflate(R.layout.pop_group_list, null); 
    		categoryList = (ListView) popupView.findViewById(R.id.listV);
    		// 弹出框列出除最后一个以外的分类
    		ArrayList<CategoryItem> filterCategories = new ArrayList<CategoryItem>();
    		// The filtered list is taken once, when the popup is first built. Later calls reuse it
    		// and do not see entries added to categories afterwards.
    		if (categories.size()>0) { 
    			for (int i = 0; i < categories.size()-1; i++) {
    				filterCategories.add(categories.get(i));
				}
    		}
    		categoryAdapter = new PopTextAdapter(getActivity(), filterCategories);
    		categoryList.setAdapter(categoryAdapter);
    		int width = parent.getWidth();
    		// Each row counts as 40 dp, plus n + 4 dp in total. For example, three categories give
    		// dpToPx(40) * 3 + dpToPx(7).
    		int height = DisplayUtil.dpToPx(40) * filterCategories.size() + DisplayUtil.dpToPx(filterCategories.size() + 5 - 1);
    		// The popup width is the anchor's width at the moment the popup is first created.
    		categoryPopup = new PopupWindow(popupView, width, height);
    	}
    	// These flags are set on every show. The background drawable lets the popup close on
    	// outside touches.
    	categoryPopup.setFocusable(true);
    	categoryPopup.setOutsideTouchable(true);
    	categoryPopup.setBackgroundDrawable(new BitmapDrawable());
    	WindowManager wm=(WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);  
		// 设置显示
    	int xPos = parent.getWidth() / 2 - categoryPopup.getWidth() / 2;
    	categoryPopup.showAsDropDown(parent, xPos, 0);
    	// A new CategorySelectListener is attached on each show.
    	categoryList.setOnItemClickListener(new CategorySelectListener(this));
    }
	
	/**
	 * Waits about one second off the UI thread, then asks for the next page of goods from
	 * onPostExecute on the UI thread.
	 */
	final class RefreshAsyncTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Reads paging state straight from the enclosing fragment, so the request uses its values
		 * at the moment onPostExecute runs.
		 */
		private ShopFragment fragment = ShopFragment.this;
		
		@Override
		protected Object doInBackground(Object... params) {
			return sleepOneSecond();
		}
		
		@Override
		protected void onPostExecute(Object result) {
			// 加载下一页商品
			if (AppConstants.token != null) {
				TimeUtil tu = new TimeUtil();
				java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
				JSONObject jbody = new JSONObject();
				try {
					params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
					// The next page number is sent as a string. pageIndex itself is raised only in
					// onMoreGoodsResponse after a successful response.
					jbody.put("pageIndex", (fragment.pageIndex + 1) + "");
					jbody.put("pageSize", fragment.pageSize);
					if (!fragment.selectedCategoryId.equals("")) {
						jbody.put("goodsCategoryId", fragment.selectedCategoryId);
					}
					// The id of the first item in the current list is sent along whenever the list
					// is not empty.
					if (fragment.goods.size() != 0) {
						jbody.put("goodsInfoId", fragment.goods.get(0).getGoodsInfoId());
					}
					params.put("data", jbody.toString());
					params.toString();
					String url = ApiUrls.goodsListUrl;
					HttpUtil.postWithTag(fragment.getActivity(), url, params,  new MoreGoodsResponseCallback(fragment));
				} catch (Exception e) {
					e.toString();
					e.printStackTrace();
				}
			}
			
			super.onPostExecute(result);
		}
		
		/**
		 * An interrupt just ends the wait early. The returned text reaches onPostExecute, which
		 * only hands it to super.
		 */
		private String sleepOneSecond() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}
	};

	
	/**
	 * Starts a fresh listing by asking for page 1 of the given type and category; onGoodsResponse
	 * then replaces goods with the result.
	 */
	void loadGoods(int goodsType, String categoryId) {
		// Stored before the token check, so the filter is recorded even when no request is sent.
		selectedCategoryId = categoryId;
		if (AppConstants.token != null) {
			TimeUtil tu = new TimeUtil();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			JSONObject jbody = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				jbody.put("pageIndex", 1);
				jbody.put("pageSize", pageSize);
				jbody.put("goodsType", goodsType);
				// An empty id sends no goodsCategoryId, so the list is not filtered by category.
				if (!categoryId.equals("")) {
					jbody.put("goodsCategoryId", categoryId);
				}
				params.put("data", jbody.toString());
				params.toString();
				String url = ApiUrls.goodsListUrl;
				HttpUtil.postWithTag(getActivity(), url, params, new GoodsResponseCallback(this));
			} catch (Exception e) {
				e.toString();
				e.printStackTrace();
			}
		}
	}
	
	public void onGoodsResponse(JSONObject jsonObject) {
		try {
			// getString throws when code or message is absent. The exception goes to the catch at
			// the end, and nothing after it runs.
			String result = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			if (result.equals(AppConstants.SUCCESS_CODE)) {
				goods.clear();
				JSONObject data = jsonObject.getJSONObject("data");  
				JSONArray array = data.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					CampusGood good = new CampusGood();
					good.setGoodsInfoId(json.getString("goodsInfoId"));
					good.setGoodsName(json.getString("goodsName"));
					// A missing image becomes an empty string; other missing fields are simply
					// left unset on the CampusGood.
					if (json.has("image")) {
						good.setImage(json.getString("image"));
					} else {
						good.setImage("");
					}
					if (json.has("price")) {
						good.setPrice(json.getString("price"));
					}
					if (json.has("discountPrice")) {
						good.setDiscountPrice(json.getString("discountPrice"));
					}
					if (json.has("count")) {
						good.setCount(json.getInt("count"));
					}
					if (json.has("isSupportCoupon")) {
						good.setIsSupportCoupon(json.getInt("isSupportCoupon"));
					}
					if (json.has("description")) {
						good.setDescription(json.getString("description"));
					}
					if (json.has("isSupportVirtualCurrency")) {
						good.setSales(json.getInt("isSupportVirtualCurrency"));
					}
					goods.add(good);
				}
				// A first page resets paging, so the next request for more asks for page 2 again.
				pageIndex = 1;
				noMoreData = false;
				goodsAdapter.setGoods(goods);
				goodsAdapter.notifyDataSetChanged();
			} else if (result.equals("")) {
				LogoutHelper.showLogoutDialog(getActivity());
			} else { 
				Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.toString();
		}
	}
	
	/**
	 * Appends a next-page response to goods and advances pageIndex.
	 */
	public void onMoreGoodsResponse(JSONObject jsonObject) {
		try {
			String result = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			// New items collect here first, so an exception while reading one item skips the
			// addAll below, and goods keeps only its earlier pages.
			List<CampusGood> newGoods = new ArrayList<CampusGood>();
			if (result.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject data = jsonObject.getJSONObject("data"); 
				JSONArray array = data.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					CampusGood good = new CampusGood();
					good.setGoodsInfoId(json.getString("goodsInfoId"));
					good.setGoodsName(json.getString("goodsName"));
					if (json.has("image")) {
						good.setImage(json.getString("image"));
					} else {
						good.setImage("");
					}
					if (json.has("price")) {
						good.setPrice(json.getString("price"));
					}
					if (json.has("discountPrice")) {
						good.setDiscountPrice(json.getString("discountPrice"));
					}
					if (json.has("count")) {
						good.setCount(json.getInt("count"));
					}
					if (json.has("isSupportCoupon")) {
						good.setIsSupportCoupon(json.getInt("isSupportCoupon"));
					}
					if (json.has("description")) {
						good.setDescription(json.getString("description"));
					}
					if (json.has("isSupportVirtualCurrency")) {
						good.setSales(json.getInt("isSupportVirtualCurrency"));
					}
					newGoods.add(good);
				}
				// A short page ends paging. With pageSize 100, a page of 37 items sets noMoreData,
				// while exactly 100 leaves more to fetch.
				if (array.length() < pageSize) {
					noMoreData = true;
				} else {
					noMoreData = false;
				}
				goods.addAll(newGoods);
				pageIndex = pageIndex + 1;
				goodsAdapter.notifyDataSetChanged();
			} else {
				// A failure code leaves goods, pageIndex and noMoreData unchanged.
				Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.toString();
		}
	}
}

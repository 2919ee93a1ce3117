/*
 * Lists the user's campus orders and keeps that list in step with server replies and with results
 * from the detail screen. onCreate posts the first list request. loadOrders replaces the whole
 * list from a reply, and appendOrders adds one more page and advances the page counter.
 * RefreshTask waits one second, then asks for the page after pageIndex. onActivityResult removes
 * an order or marks it received when request code 7 comes back, locating the order by position
 * first and by id second. cancelOrder and confirmReceipt post the same requests as the detail
 * screen, but their callbacks also get the row position.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 我的订单Activity
 *
 */
public class OrderListActivity extends CommonActivity {
	private ListView listView;
	/**
	 * The same list object is handed to the adapter, so changing it and calling
	 * notifyDataSetChanged is enough to refresh the rows.
	 */
	ArrayList<OrderDetail> orders = new ArrayList<OrderDetail>();
	CampusOrderAdapter adapter;
	private ImageButton backButton;
	private TextView titleView;//文本框标题
	RelativeLayout progressLayout;
	
	/**
	 * Set by appendOrders when a page comes back with fewer than pageSize rows. loadOrders does
	 * not reset it.
	 */
	boolean reachedEnd = false;
	/**
	 * The last page loaded. loadOrders sets it to 1 and appendOrders adds 1, and the next request
	 * asks for pageIndex + 1.
	 */
	private int pageIndex = 1;
	/**
	 * Only compared with the row count of an appended page; it is never sent to the server.
	 */
	int pageSize = 30;
	
	/**
	 * Given to the adapter, so row views can post messages back to this activity.
	 */
	private Handler handler = new OrderListMessageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audition);
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		titleView=(TextView)findViewById(R.id.titleTx);
		titleView.setText(this.getString(R.string.my_order));
		backButton=(ImageButton)findViewById(R.id.backBtn);
		backButton.setOnClickListener(new OrderListBackListener(this));
		listView=(ListView)findViewById(R.id.listV);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		adapter = new CampusOrderAdapter(OrderListActivity.this, orders, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		listView.setOnScrollListener(new OrderListScrollListener(this));
		
		// The first request sends only the token and no "data" parameter, so no page index or
		// category is given.
		if(AppConstants.token != null){
			TimeUtil timeUtils = new TimeUtil();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			JSONObject obj = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token+""+TimeUtil.getTimestamp()));
				HttpUtil.postWithTag(OrderListActivity.this, ApiUrls.CAMPUS_ORDER_LIST, params, new OrderListLoadCallback(this));
			} catch (Exception e) {
				String errorText = ""+e;
				e.printStackTrace();
			}
		}else{
			Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 延迟一秒后加载下一页订单
	 */
	final class RefreshTask extends AsyncTask {

		/**
		 * Holds the outer activity, captured when the task is built, for the callback and the
		 * toast.
		 */
		private OrderListActivity activity;
		
		RefreshTask() {
			this.activity = OrderListActivity.this;
		}

		/**
		 * Runs on a worker thread, so the one-second sleep does not block the UI. onPostExecute
		 * then runs back on the main thread.
		 */
		protected final Object doInBackground(Object[] paramArrayOfObject) {
			return waitSecond();
		}

		protected final void onPostExecute(Object paramObject) {
			String result = (String) paramObject;


			if (AppConstants.token != null) {
				TimeUtil timeUtils = new TimeUtil();
				java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
				JSONObject obj = new JSONObject();					
				try {
					params.put("token", TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp()));
					
					// After the first load pageIndex is 1, so this asks for "2". pageIndex changes
					// only when appendOrders handles a successful reply, so tasks started before
					// that reply ask for the same page.
					obj.put("pageIndex", String.valueOf(pageIndex + 1));

					if (orders.size() != 0) {
						// The category filter comes from the first loaded order and is left out
						// when the list is empty.
						obj.put("goodsCategoryid", orders.get(0).getGoodsCategoryId());
					}
					
					params.put("data", obj.toString());
					
					HttpUtil.postWithTag(OrderListActivity.this, ApiUrls.CAMPUS_ORDER_LIST, params, new OrderListAppendCallback(activity));
				} catch (Exception e) {
					String errorText = "" + e;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(activity, R.string.src_datalose,Toast.LENGTH_SHORT).show();
			}
			
			super.onPostExecute(result);
		}

		private String waitSecond() {
			try {
				// A fixed 1000 ms delay. If the thread is interrupted, the wait ends early and the
				// request still goes out.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
			}
			return "Added after refresh..." + "I add";
		}
	}

	/**
	 * 初始化订单列表
	 */
	public final synchronized void loadOrders(JSONObject httpResults) {
		// loadOrders and appendOrders are both synchronized on the activity, so two calls on
		// different threads cannot change orders at the same time.
		JSONObject listJson;
		JSONArray jsonArray;
		int i;

		try {
			// getString throws if "code" or "message" is missing. The catch at the end swallows it
			// and the list stays as it was.
			String code = httpResults.getString("code");
			String message = httpResults.getString("message");

			if ( code.equals(AppConstants.SUCCESS_CODE) ) {

				// The list is cleared before parsing. If a row later fails to parse, orders keeps
				// only the rows read so far, and the adapter is not notified.
				orders.clear();
				listJson = httpResults.getJSONObject("data");
				// The rows sit in a nested "data" array inside the top-level "data" object.
				jsonArray = listJson.getJSONArray("data");
				for (i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					OrderDetail orderDetail = new OrderDetail();

					// Each field is set only when its key is present, so a missing key leaves
					// whatever value OrderDetail starts with.
					if (json.has("attributeName"))
						orderDetail.setAttributeName(json
							.getString("attributeName"));

					if (json.has("attributeType"))
						orderDetail.setAttributeType(json
							.getString("attributeType"));
					
					if (json.has("attributeValue"))
						orderDetail.setAttributeValue(json
							.getString("attributeValue"));
					
					if (json.has("expressCompany"))
						orderDetail.setExpressCompany(json
							.getString("expressCompany"));
					
					if (json.has("expressNumber"))
						orderDetail.setExpressNumber(json
							.getString("expressNumber"));

					if (json.has("goodsName"))
						orderDetail.setGoodsName(json.getString("goodsName"));
					
					if (json.has("goodsInfoId"))
						orderDetail.setGoodsInfoId(json.getString("goodsInfoId"));
						
					if (json.has("money"))
						orderDetail.setMoney(Double.valueOf(json.getDouble("money")));
					
					// The JSON "count" field becomes the quantity shown as "*n" on the detail
					// screen.
					if (json.has("count"))
						orderDetail.setQuantity(json.getInt("count"));
					
					if (json.has("couponMoney"))
						orderDetail.setFreight(Double.valueOf(json.getDouble("couponMoney")));
					
					// dispatchStatus is stored as orderStatus, which the detail screen uses to
					// tell undispatched from dispatched orders.
					if (json.has("dispatchStatus"))
						orderDetail.setOrderStatus(json.getInt("dispatchStatus"));
					
					// payMoney becomes totalPrice and price becomes payPrice; the detail screen
					// shows these as sum and unit price.
					if (json.has("payMoney"))
						orderDetail.setTotalPrice(Double.valueOf(json.getDouble("payMoney")));
					
					if (json.has("payStatus"))
						orderDetail.setPayStatus(json.getInt("payStatus"));
					
					if (json.has("payType"))
						orderDetail.setPayType(json.getInt("payType"));
					
					if (json.has("price"))
						orderDetail.setPayPrice(Double.valueOf(json.getDouble("price")));

					if (json.has("orderNumber"))
						orderDetail.setOrderNumber(json.getString("orderNumber"));
				
					if (json.has("image"))
						orderDetail.setImage(json.getString("image"));
					
					if (json.has("province"))
						orderDetail.setProvince(json.getString("province"));
					
					if (json.has("city"))
						orderDetail.setCity(json.getString("city"));
					
					if (json.has("area"))
						orderDetail.setArea(json.getString("area"));
					
					if (json.has("recipient"))
						orderDetail.setRecipient(json.getString("recipient"));
					
					if (json.has("phone"))
						orderDetail.setPhone(json.getString("phone"));
					
					if (json.has("address"))
						orderDetail.setAddress(json.getString("address"));
					
					if (json.has("remark"))
						orderDetail.setRemark(json.getString("remark"));
					
					if (json.has("goodsOrderId"))
						orderDetail.setGoodsOrderId(json.getString("goodsOrderId"));
					
					if (json.has("createTime"))
						orderDetail.setCreateTime(json.getString("createTime"));
					
					// receiveStatus is stored as deliveryType; 0 is treated as not received
					// everywhere it is read.
					if (json.has("receiveStatus"))
						orderDetail.setDeliveryType(json.getInt("receiveStatus"));
					
					orders.add(orderDetail);
				}
				
				// A full reload restarts paging, so the next RefreshTask asks for page 2.
				pageIndex = 1;
				adapter.setOrders(orders);
				adapter.notifyDataSetChanged();

			} else if (code.equals("")) {
				LogoutHelper.showLogoutDialog(this);
			} else {
				Toast.makeText(
					this,
					R.string.src_getlistfail,
					Toast.LENGTH_SHORT
				).show();
			}
		} catch (Exception e) {
			// Any parse or key error is swallowed with no message to the user.
			String errorText = "" + e;
		}
	}

	/**
	 * 加载下一页订单列表
	 */
	public final synchronized void appendOrders(JSONObject httpResults) {
		JSONObject listJson;
		JSONArray jsonArray;
		int i;
		
		
		try {
			String code = httpResults.getString("code");
			String message = httpResults.getString("message");
			// The page is built in a separate list and added only after every row parses. A bad
			// row leaves orders untouched, unlike loadOrders.
			ArrayList<OrderDetail> orderDetaillist = new ArrayList<OrderDetail> ();

			if ( code.equals(AppConstants.SUCCESS_CODE) ) {
				   
					listJson = httpResults.getJSONObject("data");
					jsonArray = listJson.getJSONArray("data");
					for (i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
		
						OrderDetail orderDetail = new OrderDetail();

						if (json.has("attributeName"))
							orderDetail.setAttributeName(json
								.getString("attributeName"));
			
						if (json.has("attributeType"))
							orderDetail.setAttributeType(json
								.getString("attributeType"));
						
						if (json.has("attributeValue"))
							orderDetail.setAttributeValue(json
								.getString("attributeValue"));
						
						if (json.has("expressCompany"))
							orderDetail.setExpressCompany(json
								.getString("expressCompany"));
						
						if (json.has("expressNumber"))
							orderDetail.setExpressNumber(json
								.getString("expressNumber"));
			
						if (json.has("goodsName"))
							orderDetail.setGoodsName(json.getString("goodsName"));
						
						if (json.has("goodsInfoId"))
							orderDetail.setGoodsInfoId(json.getString("goodsInfoId"));
							
						if (json.has("money"))
							orderDetail.setMoney(Double.valueOf(json.getDouble("money")));
						
						if (json.has("count"))
							orderDetail.setQuantity(json.getInt("count"));
						
						if (json.has("couponMoney"))
							orderDetail.setFreight(Double.valueOf(json.getDouble("couponMoney")));
						
						if (json.has("dispatchStatus"))
							orderDetail.setOrderStatus(json.getInt("dispatchStatus"));
						
						if (json.has("payMoney"))
							orderDetail.setTotalPrice(Double.valueOf(json.getDouble("payMoney")));
						
						if (json.has("payStatus"))
							orderDetail.setPayStatus(json.getInt("payStatus"));
						
						if (json.has("payType"))
							orderDetail.setPayType(json.getInt("payType"));
						
						if (json.has("price"))
							orderDetail.setPayPrice(Double.valueOf(json.getDouble("price")));

						if (json.has("orderNumber"))
							orderDetail.setOrderNumber(json.getString("orderNumber"));
					
						if (json.has("image"))
							orderDetail.setImage(json.getString("image"));
						
						if (json.has("province"))
							orderDetail.setProvince(json.getString("province"));
						
						if (json.has("city"))
							orderDetail.setCity(json.getString("city"));
						
						if (json.has("area"))
							orderDetail.setArea(json.getString("area"));
						
						if (json.has("recipient"))
							orderDetail.setRecipient(json.getString("recipient"));
						
						if (json.has("phone"))
							orderDetail.setPhone(json.getString("phone"));
						
						if (json.has("address"))
							orderDetail.setAddress(json.getString("address"));
						
						if (json.has("remark"))
							orderDetail.setRemark(json.getString("remark"));
						
						if (json.has("goodsOrderId"))
							orderDetail.setGoodsOrderId(json.getString("goodsOrderId"));
						
						if (json.has("createTime"))
							orderDetail.setCreateTime(json.getString("createTime"));
						
						if (json.has("receiveStatus"))
							orderDetail.setDeliveryType(json.getInt("receiveStatus"));
						
						orderDetaillist.add(orderDetail);
				}
				
				// With pageSize 30, a page of 30 rows keeps reachedEnd false and a page of 12 sets
				// it true. An empty page also sets it true, and pageIndex still advances.
				if (jsonArray.length() < pageSize) {
					reachedEnd = true;
				} else {
					reachedEnd = false;
				}
					
				orders.addAll(orderDetaillist);
				pageIndex += 1;
				
				adapter.notifyDataSetChanged();
			} else {
				// Unlike loadOrders there is no logout branch, so any non-success code, including
				// an empty one, shows the failure toast.
				Toast.makeText(
					this,
					R.string.src_getlistfail,
					Toast.LENGTH_SHORT
				).show();
			}
		} catch (Exception e) {
			String errorText = "" + e;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 7 means the order was removed and 8 means it was marked received; other
		// results are ignored. data must be non-null, because getExtras is called on it.
		if(requestCode==7&&resultCode==7){
			progressLayout.setVisibility(View.VISIBLE);//显示进度框
			Bundle extras = data.getExtras();
			if(extras != null){
				String id = extras.getString("orderid");
				int position = extras.getInt("position");
				// The fast path checks that the stored position still holds the same id. Otherwise
				// the list has shifted since the detail screen opened, and the order is searched
				// for by id.
				if(orders.size() > position && orders.get(position).getGoodsOrderId().equals(id)){//如果找到对应的删除项
					orders.remove(position);
					adapter.notifyDataSetChanged();
				}else{//如果在本地数组中位置发生错位，进行查找
					for(OrderDetail orderdetail : orders){
						if(orderdetail.getGoodsOrderId().equals(id)){
							// The break right after remove ends the for-each before its iterator
							// advances again, so no ConcurrentModificationException is thrown.
							orders.remove(orderdetail);
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
				// The progress layout is hidden only when extras were present; with no extras it
				// stays visible.
				progressLayout.setVisibility(View.GONE);
			}
		}else if(requestCode==7&&resultCode==8){
			progressLayout.setVisibility(View.VISIBLE);//显示进度框
			Bundle extras = data.getExtras();
			if(extras != null){
				String id = extras.getString("orderid");
				int position = extras.getInt("position");
				if(orders.size() > position && orders.get(position).getGoodsOrderId().equals(id)){//如果找到对应的项
					// Setting 1 makes the row read as received, since any non-zero delivery type
					// counts as received.
					orders.get(position).setDeliveryType(1);
					progressLayout.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}else{//如果在本地数组中位置发生错位，进行查找
					// This loop has no break, so every order with a matching id is marked. No
					// element is removed, so iterating on is allowed.
					for(OrderDetail orderdetail : orders){
						if(orderdetail.getGoodsOrderId().equals(id)){
							orderdetail.setDeliveryType(1);
							progressLayout.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
						}
					}
				}
				progressLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 取消订单
	 */
	void cancelOrder(String goodsOrderId, int position) {
		// ListCancelOrderCallback gets the row position and the id for handling the server's
		// reply.
		if(AppConstants.token != null){
			TimeUtil timeUtils = new TimeUtil();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			JSONObject obj = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token+""+TimeUtil.getTimestamp()));
				obj.put("goodsOrderId", goodsOrderId);
				params.put("data", obj.toString());
				params.toString();
				HttpUtil.postWithTag(this, ApiUrls.CANCEL_ORDER, params, new ListCancelOrderCallback(this, position, goodsOrderId));
			} catch (Exception e) {
				String errorText = ""+e;
				e.printStackTrace();
			}
		}else{
			// Without a session token nothing is sent. The progress layout is hidden and the
			// data-lost toast is shown.
			progressLayout.setVisibility(View.GONE);
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 确认收货
	 */
	void confirmReceipt(String goodsOrderId, int position) {
		// This follows cancelOrder step for step, but posts to CONFIRM_RECEIPT and hands the reply
		// to ListConfirmReceiptCallback.
		if(AppConstants.token != null){
			TimeUtil timeUtils = new TimeUtil();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			JSONObject obj = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token+""+TimeUtil.getTimestamp()));
				obj.put("goodsOrderId", goodsOrderId);
				params.put("data", obj.toString());
				params.toString();
				HttpUtil.postWithTag(this, ApiUrls.CONFIRM_RECEIPT, params, new ListConfirmReceiptCallback(this, position, goodsOrderId));
			} catch (Exception e) {
				String errorText = ""+e;
				e.printStackTrace();
			}
		}else{
			progressLayout.setVisibility(View.GONE);
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}
}

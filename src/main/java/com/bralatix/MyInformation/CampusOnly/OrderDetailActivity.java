/*
 * Shows a single campus order that arrives through the launching intent, and lets the user cancel
 * it or confirm its receipt. onCreate reads the "position" int and the "order" parcelable and
 * fills every view from that order. It then picks which buttons show from three values: the
 * receive status held in deliveryType, the pay status, and the dispatch status held in
 * orderStatus. onClick posts a cancel or confirm-receipt request carrying an encoded token and the
 * order id. Each request's result goes to a callback object that is given this activity and the
 * id.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MessageSegment;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.TokenEncoder;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情Activity
 *
 */
public class OrderDetailActivity extends CommonActivity implements android.view.View.OnClickListener {
	private TextView cancelOrderButton;
	private TextView confirmReceiptButton;
	private TextView nameView;
	private TextView priceView;
	private TextView numView;
	private TextView numberView;
	private TextView deliveryDetailView;
	private TextView expressCompanyView;
	private TextView expressNoView;
	private TextView sumView;
	private TextView preferentialView;
	private TextView remarkView;
	private TextView stateView;
	private TextView isNeedToPayView;
	private TextView payButton;
	
	private LinearLayout payLayout;
	
	/**
	 * Always prints two decimals, so 12.5 shows as "12.50" and 3 shows as "3.00".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");//订单金额样式format
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private ImageView imageView;
	private TextView colorView;
	
	/**
	 * Index taken from the "position" extra.
	 */
	int position;
	/**
	 * The parcelled order; every view and both requests read from it.
	 */
	OrderDetail orderDetail;
	private ImageButton backButton;
	private TextView createTimeView;//订单生成时间
	private LinearLayout remarkLayout;//备注
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;//显示图片属性
	RelativeLayout progressLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_campus_order_detail);

		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);

		isNeedToPayView = (TextView)findViewById(R.id.isneedtopay);

		backButton=(ImageButton)findViewById(R.id.backBtn);
		confirmReceiptButton = (TextView)findViewById(R.id.comfirm_to_receipt);
		payButton = (TextView)findViewById(R.id.pay);
		createTimeView = (TextView)findViewById(R.id.createTime);
		cancelOrderButton = (TextView)findViewById(R.id.cancalorder);
		remarkView = (TextView)findViewById(R.id.remark);
		numView = (TextView)findViewById(R.id.num);
		numberView = (TextView)findViewById(R.id.number);
		sumView = (TextView)findViewById(R.id.sum);
		stateView = (TextView)findViewById(R.id.state);
		payLayout= (LinearLayout)findViewById(R.id.paybtn);
		remarkLayout = (LinearLayout)findViewById(R.id.remarkly);
		colorView = (TextView)findViewById(R.id.color);
		priceView = (TextView)findViewById(R.id.price);
		nameView = (TextView)findViewById(R.id.name);
		expressCompanyView = (TextView)findViewById(R.id.express_company);
		expressNoView = (TextView)findViewById(R.id.express_no);
		deliveryDetailView = (TextView)findViewById(R.id.deliverydetail);
		preferentialView = (TextView)findViewById(R.id.preferential);
		imageView = (ImageView)findViewById(R.id.image);
		// The intent must carry an "order" parcelable and a "position" int. getInt falls back to 0
		// when the key is absent.
		Bundle extras = getIntent().getExtras();
		position = extras.getInt("position");
		orderDetail = extras.getParcelable("order");
		
		cancelOrderButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		confirmReceiptButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nameView.setText(orderDetail.getGoodsName());
		priceView.setText(priceFormat.format(orderDetail.getPayPrice())+"");
		numberView.setText(orderDetail.getOrderNumber());
		// The preferential view shows the freight value, which OrderListActivity fills from the
		// JSON "couponMoney" field.
		preferentialView.setText(priceFormat.format(orderDetail.getFreight())+"");
		sumView.setText(priceFormat.format(orderDetail.getTotalPrice())+"");
		colorView.setText(orderDetail.getAttributeValue());
		// Quantity is shown with a leading "*", so a quantity of 2 reads "*2".
		numView.setText("*"+String.valueOf(orderDetail.getQuantity()));
		// The remark row is hidden only for an empty remark. The remark must be non-null, because
		// equals is called on it.
		if(orderDetail.getRemark().equals("")){
			remarkLayout.setVisibility(View.GONE);
		}else{
			remarkLayout.setVisibility(View.VISIBLE);
			remarkView.setText(orderDetail.getRemark());
		}
		// Indices 0 to 2 are read, so the returned array needs at least three entries. Province,
		// city and area names are joined directly before the street address.
		String[] addressNames = CityPickerPopup.lookupAddressNames(OrderDetailActivity.this, orderDetail.getProvince(), orderDetail.getCity(), orderDetail.getArea());
		deliveryDetailView.setText(getString(R.string.delivery_people2)+orderDetail.getRecipient()+"   "+getString(R.string.delivery_phone)+orderDetail.getPhone()+"\n"+
				getString(R.string.delivery_address2)+addressNames[0]+addressNames[1]+addressNames[2]+orderDetail.getAddress());
		expressCompanyView.setText(orderDetail.getExpressCompany());
		expressNoView.setText(orderDetail.getExpressNumber());
		// Styling and the long-click listener are attached only when there is an express number to
		// act on.
		if(!orderDetail.getExpressNumber().equals("")){
			MessageSegment.applyStyle(expressNoView);
			expressNoView.setOnLongClickListener(new OrderDetailLongClickListener(this));
		}
		// Each space is doubled and "+0800" is removed, then at most 17 characters are kept.
		// "YYYY-MM-DD HH:MM:SS+0800" becomes "YYYY-MM-DD  HH:MM:SS" (20 chars), then "YYYY-MM-DD
		// HH:MM", so the seconds are cut off.
		String createTimerTextString = orderDetail.getFormattedCreateTime().replace(" ", "  ").replace("+0800", "");
		createTimeView.setText(createTimerTextString.substring(0, Math.min(17, createTimerTextString.length())));
		if(!orderDetail.getImage().equals("")){
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The options cache in memory and on disk, honour EXIF orientation and stretch to the
			// view. They decode as RGB_565 at two bytes per pixel and clear the view before each
			// load so an older image is not shown. They are built only in this branch.
			displayOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(o).resetViewBeforeLoading().build();
			try{
				// The catch only sees exceptions thrown synchronously by displayImage. A load that
				// fails later, in the background, does not reach the fallback.
				imageLoader.displayImage(orderDetail.getImage(), imageView, displayOptions);
			}catch(Exception e){
				imageLoader.displayImage("drawable://2130838502", imageView, displayOptions);//如果图片请求错误，加载默认图片
			}
		}else{
			imageLoader.displayImage("drawable://2130838502", imageView, displayOptions);//没有图片时加载默认图片
		}
		
		
		/*订单状态orderStatus：0未发货，1已发货
				支付状态payStatus:0未付款，1部分付款，2已付款，3已退款*/
		if(orderDetail.getDeliveryType()==0){//未收货
			// Pay status 0 shows the red pay button, 2 depends on dispatch status, 1 shows the
			// part-pay reminder, and 3 hides the button row. Any other value leaves the layout's
			// defaults.
			if(orderDetail.getPayStatus()==0){//待支付
				stateView.setText(getString(R.string.wait_to_pay));
				confirmReceiptButton.setVisibility(View.GONE);
				payButton.setVisibility(View.VISIBLE);
				payLayout.setVisibility(View.VISIBLE);
				AppPreferences pref = new AppPreferences(this);
				
				// 检查此订单号是否已记录，如果在就隐藏取消按钮
				java.util.Set<String> unpaidOrderNos = pref.getUnpaidOrderNos();
				// The cancel button is hidden when this order number is already in the stored set
				// of unpaid order numbers.
				if (unpaidOrderNos.contains(orderDetail.getOrderNumber())) {
					cancelOrderButton.setVisibility(View.GONE);
				} else {
					cancelOrderButton.setVisibility(View.VISIBLE);
				}
				payButton.setBackgroundResource(R.drawable.confirm_red_button);
				payButton.setTextColor(getResources().getColor(R.color.white));
				payButton.setText(getString(R.string.go_to_pay));
				isNeedToPayView.setText(getString(R.string.need_to_pay));
				// This replaces the listener set to this activity earlier, which is why onClick
				// has no case for the pay button.
				payButton.setOnClickListener(new PayClickListener(this));
			}else if(orderDetail.getPayStatus()==2){//已付款
				isNeedToPayView.setText(getString(R.string.has_pay));
				// A paid order can be confirmed as received only after dispatch status leaves 0.
				if(orderDetail.getOrderStatus()==0){//未发货
					payLayout.setVisibility(View.GONE);
					stateView.setText(getString(R.string.non_delivery));
				}else{//已发货
					stateView.setText(getString(R.string.shipped));
					payLayout.setVisibility(View.VISIBLE);
					confirmReceiptButton.setVisibility(View.VISIBLE);
					cancelOrderButton.setVisibility(View.GONE);
					payButton.setVisibility(View.GONE);
				}
			}else if(orderDetail.getPayStatus()==1){//部分支付
				payLayout.setVisibility(View.VISIBLE);
				confirmReceiptButton.setVisibility(View.GONE);
				isNeedToPayView.setText(getString(R.string.has_pay));
				cancelOrderButton.setVisibility(View.GONE);
				payButton.setVisibility(View.VISIBLE);
				payButton.setText(getString(R.string.part_pay));
				// Part-paid orders get their own listener in place of the normal pay handler.
				payButton.setOnClickListener(new PartPayRemindListener(this));
				stateView.setText(getString(R.string.part_pay));//部分付款
			}else if(orderDetail.getPayStatus()==3){//已退款
				payLayout.setVisibility(View.GONE);
				stateView.setText(getString(R.string.has_refund));
			}
		}else{//已收货
			// Any non-zero delivery type counts as received, and no action buttons remain.
			isNeedToPayView.setText(getString(R.string.has_pay));
			stateView.setText(getString(R.string.has_receipt));
			payLayout.setVisibility(View.GONE);
		}	
	}

	@Override
	public void onClick(View v) {
		// Only back, cancel and confirm-receipt reach this switch, because the pay button's
		// listener is replaced in onCreate.
		switch(v.getId()){
			case R.id.backBtn:
				finish();
				break;
			case R.id.cancalorder://取消订单
				// When isRapidClickOne reports true, the tap is dropped so a second request is not
				// sent.
				if(!ToastUtil.isRapidClickOne()){
					if(progressLayout != null){
						progressLayout.setVisibility(View.VISIBLE);
					}
					String goodsOrderId = orderDetail.getGoodsOrderId();//订单Id

					if(AppConstants.token != null){
						TimeUtil timeUtils = new TimeUtil();
						java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
						JSONObject obj = new JSONObject();
						try {
							// The token is the stored session token followed by the current
							// timestamp, then encoded. Every request in these activities builds
							// its token this way.
							params.put("token", TokenEncoder.encode(AppConstants.token+""+TimeUtil.getTimestamp()));
							// The server receives the order id inside a JSON string under the
							// "data" parameter.
							obj.put("goodsOrderId", goodsOrderId);
							params.put("data", obj.toString());
							params.toString();
							// The callback is given this activity and the order id to handle the
							// server's reply.
							HttpUtil.postWithTag(OrderDetailActivity.this, ApiUrls.CANCEL_ORDER, params, new DetailCancelOrderCallback(this, goodsOrderId));
						}  catch (Exception e) {
							String errorText = ""+e;
							e.printStackTrace();
						}
					}else{
						progressLayout.setVisibility(View.GONE);
						Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.comfirm_to_receipt://确认收货
				if(!ToastUtil.isRapidClickOne()){
					progressLayout.setVisibility(View.VISIBLE);
					String goodsOrderId = orderDetail.getGoodsOrderId();//订单Id

					if(AppConstants.token != null){
						TimeUtil timeUtils = new TimeUtil();
						java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
						JSONObject obj = new JSONObject();
						try {
							params.put("token", TokenEncoder.encode(AppConstants.token+""+TimeUtil.getTimestamp()));
							obj.put("goodsOrderId", goodsOrderId);
							params.put("data", obj.toString());
							params.toString();
							// Confirm-receipt uses the same token, data shape and request path as
							// cancel, differing only in endpoint and callback.
							HttpUtil.postWithTag(OrderDetailActivity.this, ApiUrls.CONFIRM_RECEIPT, params, new DetailConfirmReceiptCallback(this, goodsOrderId));
						}  catch (Exception e) {
							String errorText = ""+e;
							e.printStackTrace();
						}
					}else{
						// Without a session token no request is sent. The progress layout is
						// hidden and a data-lost message is shown.
						progressLayout.setVisibility(View.GONE);
						Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
					}
				}
				break;

		}
		
	}


	
}

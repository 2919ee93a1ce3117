/*
 * Shows one campus good passed in through the launching intent and turns the user's choices into
 * an order request. onCreate renders the good and parses its attribute JSON into OrderSelection
 * entries shown by a FlowTagBuilder. It also posts a page-info request. onClick changes the
 * quantity, opens EditDeliveryActivity for an address, or posts the order. onActivityResult copies
 * the returned delivery fields into this activity's fields, and submit reads them back. The
 * watcher, listener, handler and callback objects all receive this activity, so they share its
 * fields such as quantity, stockCount and the delivery strings.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.bralatix.util.ToastUtil;

import com.bralatix.util.TokenEncoder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.FlowLayout;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.DeviceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingPageActivity extends BaseActivity2 implements View.OnClickListener{
	
	private ImageButton backButton;
	private TextView nameText,priceText,addLabel ,minusLabel;
	TextView deliveryText;
	
	private LinearLayout couponLayout,addressLayout;
	RelativeLayout progressLayout;
	private ImageView goodsImage;
	ImageView checkImage;
	private Button submitButton;
	private EditText remarkEdit;
	EditText couponEdit;
	EditText countEdit;
	/**
	 * Read from the "campusgood" parcelable extra in onCreate; a missing extras bundle would throw
	 * there, before any view is filled.
	 */
	private CampusGood campusGood ;
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * One entry per element of the good's attribute JSON, in array order; specAdapter's selected
	 * index points into this list when an order is submitted.
	 */
	ArrayList<OrderSelection>attributes = new ArrayList<OrderSelection>();
	private FlowLayout specFlow;
	FlowTagBuilder specAdapter;
	/**
	 * Delivery fields start empty so the equals("") checks in onClick work before any address is
	 * chosen; onActivityResult overwrites them with whatever the edit screen returns.
	 */
	String provinceCode = "";
	String cityCode = "";
	String areaCode = "";
	String address= "";
	String provinceName = "";
	String cityName = "";
	String areaName ="";
	/**
	 * Unlike the fields above, these have no initial value and stay null until an address result
	 * arrives.
	 */
	String recipientName;
	String recipientPhone;
	String fullAddress;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Counter changed by the plus and minus labels; the order itself sends the parsed text of
	 * countEdit, not this field.
	 */
	int quantity = 1;
	boolean destroyed=false;
	/**
	 * Submit refuses to order when this reaches 0.
	 */
	int stockCount=100;
	private Handler handler =new ShoppingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus_buy_page);
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		addLabel = (TextView) findViewById(R.id.add);
		deliveryText =  (TextView) findViewById(R.id.changedelivery);
		minusLabel = (TextView) findViewById(R.id.minus);
		nameText = (TextView) findViewById(R.id.name);
		priceText = (TextView) findViewById(R.id.price);
		couponLayout = (LinearLayout) findViewById(R.id.scodely);
		findViewById(R.id.address);
		goodsImage = (ImageView) findViewById(R.id.image);
		checkImage = (ImageView)findViewById(R.id.checkscode);
		progressLayout =(RelativeLayout) findViewById(R.id.progressLayout);
		countEdit=(EditText)findViewById(R.id.num);
		couponEdit = (EditText) findViewById(R.id.scode);
		remarkEdit = (EditText) findViewById(R.id.remark);
		addressLayout = (LinearLayout)findViewById(R.id.addadress);
		findViewById(R.id.addressdetail);
		submitButton = (Button)findViewById(R.id.submit);
		specFlow = (FlowLayout)findViewById(R.id.gv);
		checkImage.setImageResource(R.drawable.campus_selcect_no);
		
		backButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		addLabel.setOnClickListener(this);
		minusLabel.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		countEdit.addTextChangedListener(new QuantityWatcher(this));
		couponEdit.addTextChangedListener(new CouponWatcher(this));
		couponEdit.setOnFocusChangeListener(new CouponFocusListener(this));
		countEdit.setOnFocusChangeListener(new QuantityFocusListener(this));
		campusGood = getIntent().getExtras().getParcelable("campusgood");
		// The price string is parsed as a float and shown with two decimals, e.g. "12.5" becomes
		// "￥12.50"; a non-numeric price throws here.
		priceText.setText("￥"+priceFormat.format(Float.parseFloat(campusGood.getPrice())));
		// Coupon type 0 hides the coupon input; any other value shows it.
		if(campusGood.getCouponType()==0){
			couponLayout.setVisibility(View.GONE);
		}else{
			couponLayout.setVisibility(View.VISIBLE);
		}
		nameText.setText(campusGood.getName());
		// falls back to the default placeholder image when there is no image url or loading fails
		if(!campusGood.getImageUrl().equals("")){
			BitmapFactory.Options options= new BitmapFactory.Options();
			imageOptions =new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading().build();
			try {
				imageLoader.displayImage(campusGood.getImageUrl(), goodsImage, imageOptions);
			} catch (Exception e) {
				imageLoader.displayImage("drawable://2130838170", goodsImage, imageOptions);
			}
		}else{
			imageLoader.displayImage("drawable://2130838170", goodsImage, imageOptions);
		}
		try {
			JSONArray jsonArray = new JSONArray(campusGood.getAttributesJson());
			for(int i=0;i<jsonArray.length();i++){
				JSONObject subMenu = jsonArray.getJSONObject(i);
				OrderSelection ai = new OrderSelection();
				subMenu.getInt("attributeType");
				// Each JSON element's fields are stored under the setters as named: attributeName
				// to orderId, goodsStockId to label, count to index; the attributeType value is
				// read but not kept.
				ai.setOrderId(subMenu.getString("attributeName"));
				ai.setLabel(subMenu.getString("goodsStockId"));
				ai.setIndex(subMenu.getInt("count"));
				attributes.add(ai);
			}
			// Sent before specAdapter is built, so what ShoppingHandler does for message 1 must
			// not depend on specAdapter yet; a JSON error skips both this message and the adapter.
			handler.sendEmptyMessage(1);
			specAdapter = new FlowTagBuilder(this, attributes, specFlow,handler);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The spinner is shown before the request, so the page-info callback or other code has to
		// hide it.
		progressLayout.setVisibility(View.VISIBLE);
		if(AppConstants.token!= null){
			new DeviceInfo();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			try {
				// The server token is the saved login token joined to the device id with "@", then
				// encoded; the same scheme is used for submit and coupon checks.
				params.put("token", TokenEncoder.encode(AppConstants.token+"@"+
						DeviceInfo.getDeviceId()));
				HttpUtil.postForm(ApiUrls.campusPageInfo, params, new PageLoadCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Toast.makeText(this,   getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
		
	}
	@Override
	public void onClick(View v) {
		// Clearing the coupon field's focus first lets its focus listener react before the click
		// is handled.
		couponEdit.clearFocus();
		// An empty count is reset to "1" before any button logic, so the parseInt calls below
		// never see an empty string.
		if(countEdit.getText().toString().equals("")){
			countEdit.setText("1");
		}
		switch(v.getId()){
			case R.id.backBtn:{
				finish();
				break;
			}
			case R.id.minus:{
				// Decrement is blocked only when the shown count is 1: with "2" the check is 1 !=
				// 0 and quantity drops, with "1" it is 0 and nothing changes.
				if(Integer.parseInt(countEdit.getText().toString())-1!=0){
					quantity--;
					countEdit.setText(String.valueOf(quantity));
				}
				break;
			}
			case R.id.add:{
				quantity++;
				countEdit.setText(String.valueOf(quantity));
				break;
			}
			case R.id.addadress:{
				Intent  intent = new Intent(ShoppingPageActivity.this,EditDeliveryActivity.class);
				// Current delivery details are sent for editing only when a province code exists
				// and a recipient name is not empty; otherwise the edit screen opens blank.
				if(!provinceCode.equals("")&&!recipientName.equals("")){
					Bundle bundle = new Bundle();
					bundle.putString("address", address);
					bundle.putString("cp", provinceCode);
					bundle.putString("ca", areaCode);
					bundle.putString("cc", cityCode);
					bundle.putString("province", provinceName);
					bundle.putString("city", cityName);
					bundle.putString("area", areaName);
					bundle.putString("phone", recipientPhone);
					bundle.putString("name", recipientName);
					intent.putExtras(bundle);
				}
				// Request code 1 matches the case handled in onActivityResult.
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.submit:{
				// Rapid repeated taps are ignored so one press does not post duplicate orders.
				if(!ToastUtil.isRapidClickOne()){
					progressLayout.setVisibility(View.VISIBLE);
					// No spec entries or a zero stock count both count as sold out, and the
					// spinner is hidden again before leaving.
					if(attributes.size()==0||stockCount==0){
						Toast.makeText(this, getString(R.string.good_sold_out), 3000).show();
						progressLayout.setVisibility(View.INVISIBLE);
						break;
					}
					// All four delivery values must be non-empty before anything is sent.
					if(provinceCode.equals("")||address.equals("")||recipientName.equals("")||recipientPhone.equals("")){
						Toast.makeText(this, getString(R.string.please_input_delivery), 3000).show();
						progressLayout.setVisibility(View.INVISIBLE);
						break;
					}
					if(AppConstants.token!= null){
						new DeviceInfo();
						java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
						try {
							params.put("token", TokenEncoder.encode(AppConstants.token+"@"+
									DeviceInfo.getDeviceId()));
								JSONObject data = new JSONObject();
								data.put("remark", remarkEdit.getText().toString());
								data.put("couponCode", couponEdit.getText().toString());
								data.put("count", Integer.parseInt(countEdit.getText().toString()));
								data.put("recipient", recipientName);
								data.put("address", address);
								data.put("province", provinceCode);
								data.put("city", cityCode);
								data.put("area", areaCode);
								data.put("phone", recipientPhone);
								// The stock id sent is the label of the spec currently selected in
								// specAdapter, which indexes attributes.
								data.put("goodsStockId", attributes.get(specAdapter.getSelectedIndex()).getLabel());
								params.put("data", data.toString());
								params.toString();
							 // On success the spinner stays visible here; SubmitCallback receives
							 // the activity and the response.
							 HttpUtil.postForm(ApiUrls.campusSubmitOrder, params, new SubmitCallback(this));
						} catch (Exception e) {
							// Any failure building the request hides the spinner and sends
							// nothing.
							progressLayout.setVisibility(View.GONE);
							e.printStackTrace();
						}
					}else{
						Toast.makeText(this,   getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	}
	
	
	
	/**
	 * Posts the typed coupon code for checking; the method is synchronized on the activity, so two
	 * calls never build requests at the same time.
	 */
	final synchronized void applyCoupon(String code){
		if(AppConstants.token!= null){
			new DeviceInfo();
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			JSONObject data = new JSONObject();
			try {
				params.put("token", TokenEncoder.encode(AppConstants.token+"@"+
						DeviceInfo.getDeviceId()));
				data.put("couponCode", code);
				params.put("data", data.toString());
				// The code is handed to the callback as well, so the reply can be matched to the
				// code that was checked.
				HttpUtil.postForm(ApiUrls.campusCheckCoupon, params, new CouponCallback(this,code));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Toast.makeText(this,   getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 1:
			// Only result code 1 with a non-null extras bundle updates the delivery fields; other
			// results keep the previous address.
			if(resultCode == 1){
				Bundle bundle = data.getExtras();
				if(bundle!=null){
					recipientName = bundle.getString("name");
					recipientPhone = bundle.getString("phone");
					address = bundle.getString("address");
					provinceCode = bundle.getString("cp");
					cityCode  = bundle.getString("cc");
					areaCode = bundle.getString("ca");
					provinceName = bundle.getString("province");
					cityName = bundle.getString("city");
					areaName = bundle.getString("area");
					// Display address is province, city and area names followed by the street
					// line, joined with no separators.
					fullAddress = bundle.getString("province")+bundle.getString("city")+
							bundle.getString("area")+address;
					deliveryText.setText(getString(R.string.delivery_people2)+recipientName+"   "+getString(R.string.delivery_phone)+recipientPhone
							+"\n"+getString(R.string.delivery_address2)+fullAddress);
				}
			}
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Set before the superclass teardown so asynchronous callbacks holding this activity can
		// check it and skip UI work after destruction.
		destroyed = true;
		super.onDestroy();
	}
}

/*
 * Shows one exchange item for purchase and submits the purchase with a chosen delivery address.
 * initView either fills the page from intent extras through bindArguments or, when a nonzero
 * "code" extra is present, shows the progress layout and posts a detail request handled by
 * BuyDetailCallback. initData requests the address list. onHttpResponse resolves region names and
 * shows the default address, and onActivityResult replaces the list when AddressActivity returns.
 * Pressing submit opens BuyDialog, whose onCreate fills this activity's confirmText and cancelText
 * fields, so their listeners can only be attached after show(); submitExchange reads exchangeType
 * to pick the endpoint and data key.
 */
package com.bralatix.MyInformation.exchange;

import com.bralatix.util.ByteUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.HttpConnect.Api.ShopApiManager;
import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.Shop.AddressActivity;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class BuyActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout limitLayout, cartypeLayout, addAddressLayout;// 限购地区、车型支持、地址选择
	private TextView nameText, areaText, cartypeText, levelText, moneyText, confirmText, cancelText, deliveryText;
	private Button submitButton;// 确定按钮
	/**
	 * A value of 1 means a region-limited item and any other value means a car-type-limited item;
	 * the same test picks the endpoint and data key in submitExchange.
	 */
	int exchangeType;// 兑换类型
	/**
	 * Read from the "Code" extra, which is a different key from the lowercase "code" extra checked
	 * in initView.
	 */
	int code;// code码
	BuyDialog dialog;// 购买对话框
	private int money;// 兑换的金额
	RelativeLayout progressLayout;// 进度容器
	/**
	 * Null until the address list response arrives; submit refuses to open the dialog while it is
	 * null or empty, and AddressActivity's result replaces it.
	 */
	ArrayList<Address> addresses;// 我的地址列表
	String emptyKeyValue;// 空键读取的值

	@Override
	protected void initView(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		setCustomView(R.layout.activity_exchange_buy);
		limitLayout = (LinearLayout) findViewById(R.id.limitarea);
		nameText = (TextView) findViewById(R.id.name);
		cartypeText = (TextView) findViewById(R.id.supportcartype);// 支持车型
		cartypeLayout = (LinearLayout) findViewById(R.id.supportcartypely);
		submitButton = (Button) findViewById(R.id.submit);
		levelText = (TextView) findViewById(R.id.level);
		areaText = (TextView) findViewById(R.id.area);
		moneyText = (TextView) findViewById(R.id.money);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);// 进度容器
		addAddressLayout = (LinearLayout) findViewById(R.id.addadress);// 添加地址点击容器
		deliveryText = (TextView) findViewById(R.id.changedelivery);// 更改地址提示
		submitButton.setOnClickListener(this);
		addAddressLayout.setOnClickListener(this);
		// A missing extra reads as 0 and takes the local path; a nonzero value means the page is
		// filled by the detail callback, so bindArguments is not called here.
		int featureCode = bundle.getInt("code", 0);
		if (0 != featureCode) {
			// 请求网络
			progressLayout.setVisibility(View.VISIBLE);
			HashMap<String, String> params = new HashMap<String, String>();
			String newTime = String.valueOf(TimeUtil.getTimestamp());
			// The global token is joined with the current timestamp before encoding, so each
			// request carries a new value; submitExchange builds its token the same way.
			params.put("token", TokenEncoder.encode(AppConstants.token + "" + newTime));
			JSONObject data = new JSONObject();
			try {
				data.put("carFeatureCode", featureCode);// 特性码
				params.put("data", data.toString());
				new StringBuilder("233").append(params.toString());
				HttpUtil.postForm(ApiUrls.CAR_FEATURE_DETAIL, params, new BuyDetailCallback(this, featureCode));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 本地填充数据
			bindArguments(bundle);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 获取用户地址列表(展示默认地址)
		requestHttpResponseForList(ShopApiManager.getUserExpressAddressList());
	}

	/** 绑定参数 */
	final void bindArguments(Bundle bundle) {
		// getInt without a default yields 0 for a missing extra, so such bundles take the car-type
		// branch below.
		exchangeType = bundle.getInt("type");
		code = bundle.getInt("Code", 0);
		nameText.setText(bundle.getString("name", ""));
		setCustomTitle(bundle.getString("name", ""));
		levelText.setText(bundle.getInt("level", 0) + getString(R.string.src_atlesatlevel));
		emptyKeyValue = bundle.getString("", "");// 注意识别空串的显示
		money = bundle.getInt("money", 0);
		moneyText.setText(money + "");
		if (1 == exchangeType) {
			// 限购地区
			limitLayout.setVisibility(View.VISIBLE);
			cartypeLayout.setVisibility(View.GONE);
			String area = bundle.getString("area", "");
			// 格式化地址字串
			if (!area.equals("")) {
				// Limit -1 keeps trailing empty parts, so "A|" gives two parts with an empty city;
				// one, two or three parts map to a lookup with the missing levels passed as empty
				// strings.
				String[] arrs = area.split("\\|", -1);
				String[] result = null;
				if (1 == arrs.length) {
					result = CityPickerPopup.lookupAddressNames(this, arrs[0], "", "");
				} else if (2 == arrs.length) {
					result = CityPickerPopup.lookupAddressNames(this, arrs[0], arrs[1], "");
				} else if (3 == arrs.length) {
					result = CityPickerPopup.lookupAddressNames(this, arrs[0], arrs[1], arrs[2]);
				}
				// The three looked-up names are joined with single spaces, for example "A B C".
				areaText.setText(result[0] + " " + result[1] + " " + result[2]);
			} else {
				areaText.setText("");
			}
		} else {
			// 车型限售
			String cartype = bundle.getString("supportcartype", "");
			String cartypStr = "";
			if (!cartype.equals("")) {
				// Unlike the area split, the default limit drops trailing empty parts; empty parts
				// in the middle, as in "3||5", are skipped by the check below.
				String[] types = cartype.split("\\|");// 注意转义^^
				new StringBuilder().append(cartype).append(" ").append(Arrays.toString(types)).append(types.length);
				for (String type : types) {
					if (!type.equals("")) {
						int id = 99;
						try {
							// A part that fails to parse keeps the initial id and is still passed
							// to getCarTypeName.
							id = Integer.parseInt(type);
						} catch (Exception ee) {
						}
						String temp = ByteUtils.getCarTypeName(id);
						// Names that come back empty are left out, and each kept name is followed
						// by two spaces, so two types give "A  B  ".
						if (!temp.equals("")) {
							cartypStr += temp + "  ";
						}
					}
				}
				cartypeText.setText(cartypStr);
			} else {
				cartypeText.setText("");
			}
			cartypeLayout.setVisibility(View.VISIBLE);
			limitLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.submit: {
				/** 确定兑换 */
				if (AppConstants.isGuest) {
					LoginChecker.getInstance().checkLogin(this);
				} else {
					if (null != addresses && addresses.size() > 0) {
						dialog = new BuyDialog(this, money);
						dialog.setCanceledOnTouchOutside(true);
						// show() runs BuyDialog.onCreate, which assigns confirmText and
						// cancelText; the setOnClickListener calls below depend on this having
						// happened first.
						dialog.show();
						int screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度
						Window dialogWindow = dialog.getWindow();
						// Stretches the dialog to the full screen width while keeping its height
						// fitted to content.
						dialogWindow.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
						confirmText.setOnClickListener(new AddressSelectListener(this));
						cancelText.setOnClickListener(new DismissClickListener(this));
					} else {
						Toast.makeText(this, getString(R.string.please_input_delivery), Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
			case R.id.addadress: {
				/* 转向地址列表 */
				Intent intent = new Intent(this, AddressActivity.class);
				// Passes the current list, which may still be null; request code 10 is the one
				// onActivityResult checks.
				intent.putExtra("address_list", addresses);
				startActivityForResult(intent, 10);
				break;
			}
		}
	}

	@Override
	protected <T> void onHttpResponse(T result, String methodName) {
		super.onHttpResponse(result, methodName);
		switch (methodName) {
			case "getUserExpressAddressList": {
				/** 我的快递地址列表 */
				this.addresses = (ArrayList<Address>) result;
				if (null != addresses && addresses.size() > 0) {
					boolean findDefault = false;
					for (Address address : addresses) {
						// 地址补全 填充名字对象
						String[] strs = CityPickerPopup.lookupAddressNames(this, address.getProvince(), address.getCity(),
								address.getArea());
						address.setProvinceName(strs[0]);
						address.setCityName(strs[1]);
						address.setAreaName(strs[2]);
						// Every address flagged as default goes through found, so with several
						// flagged the last one's text stays shown and all of them are marked.
						if (1 == address.getIsDefault()) {
							found(address);// 找到默认地址
							findDefault = true;
						}
					}
					if (!findDefault) {
						// With no default flagged, the first address is shown and marked instead.
						found(addresses.get(0));// 未发现默认地址
					}
				}
				break;
			}
		}
	}

	/** 处理找到了默认地址 */
	private void found(Address address) {
		// The mark travels with the list to AddressActivity, and onActivityResult shows the first
		// returned item that still has it set.
		address.setSetting(true);
		// Recipient and phone on the first line, then province, city, area and street joined
		// without separators on the second.
		String temp = getString(R.string.delivery_people2) + address.getRecipient() + "   " + getString(R.string.delivery_phone) + address.getPhone()
				+ "\n" + getString(R.string.delivery_address2) + address.getProvinceName() + address.getCityName() + address.getAreaName()
				+ address.getAddress();
		deliveryText.setText(temp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 地址列表页 结果返回 */
		if (10 == requestCode && 10 == resultCode) {
			// 处理用户地址
			ArrayList<Address> address = (ArrayList<Address>) data.getSerializableExtra("address_list");
			if (null != address) {
				addresses = address;
				// An empty list clears the delivery text; a non-empty list with no marked item
				// keeps the previous text.
				if (0 != addresses.size()) {
					for (Address item : addresses) {
						if (item.isSetting()) {
							String temp = getString(R.string.delivery_people2) + item.getRecipient() + "   " + getString(R.string.delivery_phone)
									+ item.getPhone() + "\n" + getString(R.string.delivery_address2) + item.getProvinceName() + item.getCityName()
									+ item.getAreaName() + item.getAddress();
							deliveryText.setText(temp);
							break;
						}
					}
				} else {
					deliveryText.setText("");
				}
			}
		}
	}

	/** 提交兑换请求 */
	static void submitExchange(BuyActivity activity, String itemId, Address address) {
		// Without a token no request is sent and only a toast is shown.
		if (null != AppConstants.token) {
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject data = new JSONObject();
			try {
				String url;
				// Type 1 posts to EXCHANGE_BUY with the item id under "exchangeItemId"; any other
				// type posts to CAR_FEATURE_BUY under a different key.
				if (1 == activity.exchangeType) {
					url = ApiUrls.EXCHANGE_BUY;
				} else {
					url = ApiUrls.CAR_FEATURE_BUY;
				}
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				if (1 == activity.exchangeType) {
					data.put("exchangeItemId", itemId);
				} else {
					data.put("", itemId);
				}
				// The chosen address is identified by its id alone.
				data.put("userExpressAddressId", address.getUserExpressAddressId());
				params.put("data", data.toString());
				new StringBuilder().append(params.toString()).append(url);
				HttpUtil.postForm(url, params, new BuyCallback(activity));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/** 兑换对话框 */
	public final class BuyDialog extends AlertDialog {

		private int cost;// 商品消耗的乐币
		/** 标题栏 */
		private TextView titleText;
		/** 引用外部类 */
		private BuyActivity buyActivity;

		public BuyDialog(Context context, int cost) {
			super(context, R.style.Translucent_NoTitle);
			// As an inner class the dialog always refers to the enclosing activity, regardless of
			// the context argument.
			this.buyActivity = BuyActivity.this;
			this.cost = cost;
		}

		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			titleText = (TextView) findViewById(R.id.titleTv);
			// These views are stored on the activity so onClick can attach listeners to them once
			// the dialog has been shown.
			buyActivity.confirmText = (TextView) findViewById(R.id.confirmTv);
			buyActivity.cancelText = (TextView) findViewById(R.id.cancleTv);
			// The title shows the cost between two strings, then the confirmation question on a
			// new line.
			titleText.setText(buyActivity.getString(R.string.src_buywillcost) + cost + buyActivity.getString(R.string.layout_lecoin) + "\n"
					+ buyActivity.getString(R.string.src_surebuy));
		}
	}
}

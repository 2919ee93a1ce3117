/*
 * Shows one campus product. onCreate fills in the name, the price and the first image from a
 * CampusGood passed in the intent extras. It then calls loadDetail, which posts a detail request
 * whose response goes to a callback built with this activity. The image pager adapter and the
 * click listeners also receive this activity and reach its package-visible fields, such as goods,
 * imageUrls and the views. Sharing sits behind the phone-state runtime permission, using the
 * permission-dispatcher annotations and a helper that receives the permission result.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.X5WebView;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

@RuntimePermissions
public class CampusGoodDetailActvity extends CommonActivity{
	
	RelativeLayout progressLayout;
	
	private ImageButton backButton;
	private Button buyButton;
	private ImageButton shareButton;
	
	X5WebView webView;
	TextView nameText;
	TextView priceText;
	/**
	 * Formats prices with exactly two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	TextView discountText;
	LinearLayout discountLayout;
	private ViewPager viewPager;
	CirclePageIndicator indicator;
	
	CampusGood goods;

	private String goodsInfoIdArg;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * URLs for the image pager; onCreate seeds it with the list image before the detail request is
	 * sent.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	
	boolean destroyed = false;
	
	private RelativeLayout imageLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus_goods_detail);
		
		priceText = (TextView) findViewById(R.id.price);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		nameText = (TextView) findViewById(R.id.name);
		discountLayout = (LinearLayout) findViewById(R.id.llayout_discount);
		discountText = (TextView) findViewById(R.id.tv_discount);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		shareButton = (ImageButton) findViewById(R.id.shareImageButton);
		buyButton = (Button) findViewById(com.bralatix.ble.R.id.buy);
		webView = (X5WebView) findViewById(R.id.description);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		progressLayout.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new GoodDetailCloseClickListener(this));
		
		imageLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// The screen width is used for both dimensions, so the image area is a square as wide as
		// the screen, for example 1080 by 1080 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
		imageLayout.setLayoutParams(params);
		viewPager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.notifyDataSetChanged();
        indicator.setCentered(true);
        indicator.setSnap(true);
		
		buyButton.setOnClickListener(new GoodDetailBuyClickListener(this));
		
		Bundle bundle = getIntent().getExtras();
		// There may be no parcelled good when only a goodsInfoId extra is given. The else branch
		// below then substitutes an empty CampusGood, so later calls on goods do not hit null.
		goods = bundle.getParcelable("campusgood");

		goodsInfoIdArg = bundle.getString("goodsInfoId");
		if (goods != null) {
			nameText.setText(goods.getGoodsName());
			// The price string must parse as a float here; "12.5" is shown as "12.50".
			priceText.setText("" + priceFormat.format(Float.parseFloat(goods.getPrice())));

			imageUrls.add(goods.getImage());
		} else {
			goods = new CampusGood();
		}
		// Refreshes the pager so the seeded image shows at once.
		pagerAdapter.notifyDataSetChanged();

		shareButton.setOnClickListener(new GoodDetailShareClickListener(this));
		loadDetail();
	}
	
	/**
	 * This field initializer runs before onCreate, so the adapter already exists when onCreate
	 * attaches it to the pager.
	 */
	PagerAdapter pagerAdapter = new CampusGoodImagePagerAdapter(this); 
	
	
	@SuppressWarnings("deprecation")
	final
	void loadDetail() {
		// Without a login token no request is sent, and the screen keeps only the parcelled data.
		if (AppConstants.token != null) {
			TimeUtil time = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();

			JSONObject data = new JSONObject();
			try {
				// The token is the session token followed by the current timestamp, then encoded.
				// The request body travels as a JSON string in the "data" form field.
				String token = AppConstants.token + "" + TimeUtil.getTimestamp();
				params.put("token", TokenEncoder.encode(token));

				// An explicit goodsInfoId extra wins over the id of the parcelled good. With
				// neither, the placeholder's empty id is sent.
				if(goodsInfoIdArg == null) {
					data.put("goodsInfoId", goods.getGoodsInfoId());
				} else {
					data.put("goodsInfoId", goodsInfoIdArg);
				}

				params.put("data", data.toString());

				HttpUtil.postForm(ApiUrls.CAMPUS_GOODS_DETAIL_URL, params,
						new CampusGoodDetailCallback(this));
			} catch (Exception ex) {
				String error = "" + ex;
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so the flag is already true during the rest of teardown.
		destroyed = true;
		super.onDestroy();
	}

	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	final void shareGood() {
		// goods is non-null here, because onCreate replaces a missing one with an empty
		// placeholder.
		ShareUtil.share(this, goods.getGoodsName(), goods.getImage(),goods.getGoodsInfoId());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the request code and grant results to the helper that goes with the permission
		// annotations on this class.
		CampusGoodDetailPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	@OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
	final void onPhoneStateDenied() {
		Toast.makeText(this,getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
	}
}

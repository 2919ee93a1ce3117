/*
 * Displays the order received in the intent and lets the user choose one of two payment methods,
 * Zhifubao by default. Submit posts the order number with an encoded token to that method's pay
 * endpoint and hands the reply to PayParamsCallback or WechatPayCallback. A "wechatpayres" extra
 * with a success code starts a server pay-status check through requestPayStatus, and any other
 * code opens a result dialog. The back button and back key both open a quit dialog, and if no
 * order can be read the page opens the order list and closes.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.ble.wxapi.WXPayEntryActivity;
import com.bralatix.pay.PayHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.ConfirmDialog;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.YesNoDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Pays an order with Zhifubao or WeChat Pay. WeChat pay results come back through onNewIntent.
 * The launching intent must carry a valid OrderDetail object under "order".
 */
public class PayPageActivity extends CommonActivity implements View.OnClickListener
{

	private Button submitButton;
	private TextView numText;
	private TextView sumText;
	private TextView colorText;
	private TextView priceText;
	private TextView nameText;
	private TextView preferentialText;
	private ImageView zhifubaoCheck;
	private ImageView wechatCheck;
	private ImageView productImage;
	private ImageButton backButton;

	private LinearLayout zhifubaoLayout;
	private LinearLayout wechatLayout;

	/**
	 * Read only from the first intent that carries it; later intents, such as WeChat results,
	 * leave it unchanged.
	 */
	OrderDetail order;

	RelativeLayout progressLayout;
	
	PayHelper paymentHelper;

	IWXAPI wxApi;
	
	/**
	 * Result dialog shown when the WeChat pay result is not successful
	 */
	ConfirmDialog resultDialog;
	
	YesNoDialog quitDialog;

	/**
	 * Always two decimals: 12.5 shows as "12.50" and 3 as "3.00".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	

	/**
	 * 1 means Zhifubao and 2 WeChat, set by tapping the two payment rows.
	 */
	private int payMethod = 1;
	
	/**
	 * Reset to 0 before each status check started from a WeChat result; nothing else in this class
	 * changes it.
	 */
	int queryCount = 0;
	
	/**
	 * Set once the activity is destroyed
	 */
	boolean destroyed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus_pay);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		submitButton = (Button) findViewById(R.id.submit);

		numText = (TextView) findViewById(R.id.num);
		sumText = (TextView) findViewById(R.id.sum);
		colorText = (TextView) findViewById(R.id.color);
		priceText = (TextView) findViewById(R.id.price);
		nameText = (TextView) findViewById(R.id.name);
		preferentialText = (TextView) findViewById(R.id.preferential);
		zhifubaoCheck = (ImageView) findViewById(R.id.checkmode);
		wechatCheck = (ImageView) findViewById(R.id.checkmode2);

		productImage = (ImageView) findViewById(R.id.image);

		zhifubaoLayout = (LinearLayout) findViewById(R.id.paywithzhifubao);
		wechatLayout = (LinearLayout) findViewById(R.id.paywithwechat);

		paymentHelper = new PayHelper(this);
		
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp("");

		zhifubaoLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Must run after the views are found, since it fills the text views and image.
		handleIntentExtras();
	}

	/**
	 * The payment rows switch payMethod and swap the check images; submit sends the request for
	 * the selected method.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.backBtn:
			showQuitPayDialog();
			break;

		case R.id.paywithzhifubao:
			payMethod = 1;
			zhifubaoCheck.setImageResource(R.drawable.campus_selcect_yes);
			wechatCheck.setImageResource(R.drawable.campus_selcect_no);
			break;

		case R.id.paywithwechat:
			payMethod = 2;
			zhifubaoCheck.setImageResource(R.drawable.campus_selcect_no);
			wechatCheck.setImageResource(R.drawable.campus_selcect_yes);
			break;

		case R.id.submit:
			// A click reported as rapid by ToastUtil skips the whole submit.
			if (!ToastUtil.isRapidClickOne())
			{
				if (payMethod == 1)
				{
					if (AppConstants.token != null)
					{
						progressLayout.setVisibility(View.VISIBLE);
						TimeUtil timestampUtil = new TimeUtil();
						HashMap<String, String> params = new HashMap<String, String>();
						JSONObject dataBuild = new JSONObject();
						try
						{
							// token字段
							params.put("token", TokenEncoder
									.encode(AppConstants.token + ""
											+ timestampUtil.getTimestamp()));
							// data字段
							dataBuild.put("orderNumber", order.getOrderNumber());
							// The form carries token, the encoded stored token joined with the
							// current timestamp, and data, a JSON object holding only the order
							// number.
							params.put("data", dataBuild.toString());
							HttpUtil.postForm(ApiUrls.zhifubaoPayUrl, params,
									new PayParamsCallback(this));
						} catch (Exception e)
						{
							new StringBuilder("").append(e);
							// If building or posting the request throws, the overlay is hidden
							// again.
							progressLayout.setVisibility(View.INVISIBLE);
							e.printStackTrace();
						}
					} else
					{
						Toast.makeText(this,
								getString(R.string.src_datalose),
								Toast.LENGTH_SHORT).show();
					}
				} else if (payMethod == 2)
				{
					// Check support
					if (wxApi.getWXAppSupportAPI() < 0x22000001)
					{
						// Stops before the overlay appears when the installed WeChat reports a
						// supported API level below the required constant.
						Toast.makeText(this, getString(R.string.wechatpay_no_support), Toast.LENGTH_SHORT).show();
						return;
					}
					
					progressLayout.setVisibility(View.VISIBLE);
					if (AppConstants.token != null)
					{
						TimeUtil timestampUtil = new TimeUtil();
						HashMap<String, String> params = new HashMap<String, String>();
						JSONObject dataBuild = new JSONObject();
						try
						{
							// token字段
							params.put("token", TokenEncoder.encode(AppConstants.token + "" + timestampUtil.getTimestamp()));
							// data字段
							dataBuild.put("orderNumber", order.getOrderNumber());
							params.put("data", dataBuild.toString());
							HttpUtil.postForm(ApiUrls.wechatPayUrl, params,
									new WechatPayCallback(this));
						} catch (Exception e)
						{
							new StringBuilder("").append(e);
							progressLayout.setVisibility(View.INVISIBLE);
							e.printStackTrace();
						}

					} else
					{
						Toast.makeText(PayPageActivity.this,
								getString(R.string.src_datalose),
								Toast.LENGTH_SHORT).show();
					}

				}
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Asks the server for the order's pay status using the same token and data form as submit,
	 * handing the reply to PayStatusCallback. It leaves the overlay alone, so callers show it
	 * first; without a token it only shows a toast.
	 */
	final void requestPayStatus()
	{
		if (AppConstants.token != null)
		{
			TimeUtil timestampUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject dataBuild = new JSONObject();
			try
			{
				// token字段
				params.put("token",
						TokenEncoder.encode(AppConstants.token + ""
								+ timestampUtil.getTimestamp()));
				// data字段
				dataBuild.put("orderNumber", order.getOrderNumber());
				params.put("data", dataBuild.toString());
				HttpUtil.postForm(ApiUrls.payStatusUrl, params, new PayStatusCallback(this));
			} catch (Exception e)
			{
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else
		{
			Toast.makeText(this,
					getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}

	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		// Set first so the onResume that follows this new intent keeps the progress overlay
		// visible.
		newIntentReceived = true;
		super.onNewIntent(intent);
		// Replaces the stored intent so handleIntentExtras reads the new extras instead of the
		// launching ones.
		setIntent(intent);
		handleIntentExtras();
	}

	/**
	 * Fills the screen from the current intent's extras and reacts to a WeChat result in them; an
	 * intent without extras is ignored.
	 */
	private void handleIntentExtras()
	{
		Intent intent = getIntent();
		Bundle bun = intent.getExtras();
		if (bun != null)
		{
			// The order is read only while none is held, so the page keeps showing the first order
			// it got.
			if (order == null)
			{
				order = (OrderDetail) bun.getParcelable("order");
				if (order != null)
				{
					nameText.setText(order.getName());
					priceText.setText("" + priceFormat.format(order.getPayPrice()));
					preferentialText.setText(""
							+ priceFormat.format(order.getFreight()));
					sumText.setText("" + priceFormat.format(order.getTotalPrice()));
					colorText.setText(order.getColor());
					numText.setText("*" + String.valueOf(order.getQuantity()));

					// An empty image URL skips the network load and shows the bundled placeholder.
					if (!order.getImageUrl().equals(""))
					{						
						BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
						displayOptions = new DisplayImageOptions.Builder()
								.cacheInMemory().cacheOnDisc()
								.considerExifParams(true) 
								// 图片的缩放模式
								.imageScaleType(ImageScaleType.EXACTLY_STRETCHED) 
								.bitmapConfig(Bitmap.Config.RGB_565)
								// 加载一张图片的配置
								.decodingOptions(decodingOptions) 
								// 是否将ImageView复位（清空图片原有的所有状态）
								.resetViewBeforeLoading()
								.build();

						try
						{

							imageLoader.displayImage(order.getImageUrl(),
									productImage, displayOptions);
						} catch (Exception e)
						{
							imageLoader.displayImage("drawable://"
									+ R.drawable.campus_photo_defalt,
									productImage, displayOptions);
						}
					} else
					{
						imageLoader.displayImage("drawable://"
								+ R.drawable.campus_photo_defalt, productImage,
								displayOptions);
					}
				}
			}

			if (order == null)
			{
				// With no order to pay, the user is sent to the order list and this page finishes.
				openOrderList();
			}
			
			// Process the result passed back from the wechat pay procedure
			if (bun.containsKey("wechatpayres"))
			{
				// Clears the static order held by WXPayEntryActivity once a result is handled,
				// whether it succeeded or not.
				WXPayEntryActivity.order = null;
				
				// A successful client result does not end the flow: a new round of server status
				// checks starts with queryCount at 0.
				if (bun.getInt("wechatpayres") == BaseResp.ErrCode.ERR_OK)
				{
					progressLayout.setVisibility(View.VISIBLE);
					Toast.makeText(PayPageActivity.this, getString(R.string.jumptosearch_wechatpay), Toast.LENGTH_LONG).show();
					queryCount = 0;
					requestPayStatus();
				} else
				{
					progressLayout.setVisibility(View.INVISIBLE);
					resultDialog = new ConfirmDialog(this);
					resultDialog.show();
					// After show, the dialog window is widened to the full display width with
					// wrapped height.
					resultDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth(), LayoutParams.WRAP_CONTENT);
					resultDialog.titleView.setText("");
					resultDialog.confirmView.setOnClickListener(new DismissClickListener(this));
					
				}
			}
		}
	}

	/**
	 * Finishing after starting the list keeps this page off the back stack.
	 */
	public final void openOrderList()
	{
		Intent i = new Intent(this, OrderListActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Skips the onResume that follows onCreate.
	 */
	private boolean firstResume = true;
	/**
	 * Set by onNewIntent and cleared by the next onResume.
	 */
	private boolean newIntentReceived = false;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// On the first resume nothing happens. On a resume after a new intent the overlay stays,
		// since a status check may be running, and the flag clears. Any other resume hides the
		// overlay.
		if (firstResume)
		{
			firstResume = false;
		} else
		{
			if (newIntentReceived)
			{
				newIntentReceived = false;
			} else
			{
				progressLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Set before super.onDestroy; the field is package-visible and never read in this class.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Every key returns false without calling super; the back key's only effect here is
		// opening the quit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showQuitPayDialog();
		}
		return false;
	}
	
	private void showQuitPayDialog()
	{
		// A new dialog is built on each call, sized to the full display width after it is shown.
		quitDialog = new YesNoDialog(this);
		quitDialog.show();
		quitDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth(), LayoutParams.WRAP_CONTENT);
		quitDialog.titleView.setText(getString(R.string.does_quit_pay));
		quitDialog.confirmView.setOnClickListener(new CloseAndDismissClickListener(this));
		quitDialog.cancelView.setOnClickListener(new DialogDismissClickListener(this));
	}
}

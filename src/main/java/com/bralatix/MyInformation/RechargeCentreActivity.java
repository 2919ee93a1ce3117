/*
 * Recharge screen that takes a card number and posts it to the recharge endpoint, showing a
 * progress overlay while the request runs. Both the back button and the hardware back key close
 * the screen with the same slide-out animation.
 */
package com.bralatix.MyInformation;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心
 * 
 *
 */
public class RechargeCentreActivity extends CommonActivity implements
		View.OnClickListener {

	/**
	 * 退出
	 */
	private ImageButton backBtn;
	/**
	 * Card number input; its trimmed text is used both for the emptiness check and as the value
	 * sent.
	 */
	private EditText snEditText;
	private Button confirmButton;
	 /**
     *  显示进度条 
     */
    RelativeLayout progressLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_recharge_centre);
    	backBtn = (ImageButton) findViewById(R.id.backBtn);
    	snEditText = (EditText) findViewById(R.id.snEditText);
    	confirmButton = (Button) findViewById(R.id.confirmButton);
    	getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	backBtn.setOnClickListener(this);
    	confirmButton.setOnClickListener(this);
    	progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
    }

	@Override
	public void onClick(View v) {
		 if (v == backBtn) {
	            finish();
	            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	    }   else if (v == confirmButton) {
	    	// Whitespace-only input counts as empty: it shows a toast and sends nothing, and this
	    	// check runs before the rapid-click check.
	    	if ("".equals(snEditText.getText().toString().trim())) {
	    		Toast.makeText(this, R.string.myinformation_identification_sn_null, Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	if (ToastUtil.isRapidClickOne()) {
				return;
			}
			progressLayout.setVisibility(View.VISIBLE);
	    	HashMap<String, String> params = new HashMap<String, String>();
			// The token is AppConstants.token with the current timestamp appended, then encoded.
			// The card number goes in the data parameter as a JSON object under "cardNumber".
			String paramToken = TokenEncoder.encode(AppConstants.token+""+TimeUtil.getTimestamp());
			params.put("token", paramToken);
			JSONObject json = new JSONObject();
			try {
				json.put("cardNumber", snEditText.getText().toString().trim());
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			params.put("data", json.toString());
			try {
				RechargeCallback cb = new RechargeCallback(this);
				// RechargeCallback receives this activity for handling the response; an exception
				// while starting the request is only logged.
				HttpUtil.postForm(ApiUrls.RECHARGE_URL, params, cb);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event closes the screen; auto-repeated events (repeat count
		// above 0) and all other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

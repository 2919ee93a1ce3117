/*
 * Lets the user request a withdrawal of a typed amount. onCreate shows the withdrawable amount
 * passed in the launching intent, formatted to two decimals. Tapping next validates the input,
 * shows the progress layout, and posts the amount with an encoded token, handing the reply to
 * WithdrawalCallback together with the amount.
 */
package com.bralatix.MyInformation.IamCoach;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import java.text.DecimalFormat;

import org.json.JSONObject;

public class WithDrawalsActivity extends CommonActivity implements
		View.OnClickListener {
	private Button nextButton;
	private EditText amountInput;
	private ImageButton backButton;
	RelativeLayout progressLayout;

	private TextView alipayText;
	private TextView amountText;
	/**
	 * Formats with exactly two decimals, e.g. 12.5 becomes 12.50 and 3 becomes 3.00.
	 */
	private DecimalFormat amountFormat = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_withdrawal);
		nextButton = (Button) findViewById(R.id.next);
		amountInput = (EditText) findViewById(R.id.out_amount);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		alipayText = (TextView) findViewById(R.id.zhifubao);
		amountText = (TextView) findViewById(R.id.withdraws_amount);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// getExtras must not be null here, so the activity has to be started with an extras
		// bundle, although the withdrawals key itself is optional.
		if (getIntent().getExtras().containsKey("withdrawals")) {
			double amount = getIntent().getExtras().getDouble("withdrawals");
			amountText.setText(amountFormat.format(amount));
			String account = getIntent().getExtras().getString("");
			alipayText.setText(account);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.next:
			// When ToastUtil.isRapidClickOne reports a rapid repeat click, the tap is ignored.
			if(ToastUtil.isRapidClickOne()){
				break;
			}
			// Accepts digits with an optional point and decimals, or a leading point, and requires
			// a value above zero: e.g. 10, 10., 10.5 and .5 pass, while 0, 0.00, -3 and 1e3 fail.
			if (amountInput.getText() != null
					&& amountInput.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")
					&& (Double.parseDouble(amountInput.getText().toString())) > 0) {
				double amount = Double.parseDouble(amountInput.getText().toString());
				if (AppConstants.token != null) {
					progressLayout.setVisibility(View.VISIBLE);
					TimeUtil tu = new TimeUtil();
					HashMap<String, String> rp = new HashMap<String, String>();
					JSONObject jo = new JSONObject();
					try {
						// The token sent is the stored token with the current timestamp appended,
						// passed through TokenEncoder.
						rp.put("token", TokenEncoder.encode(AppConstants.token + ""
								+ TimeUtil.getTimestamp()));
						// The amount goes into the data field as a JSON number, not as a string.
						jo.put("money", amount);
						rp.put("data", jo.toString());
						// Posts with postWithToken and no activity tag, unlike the recommendation
						// requests, and passes the amount on to the callback.
						HttpUtil.postWithToken(ApiUrls.withdrawUrl, rp, new WithdrawalCallback(this, amount));
					} catch (Exception e) {
						(new StringBuilder("")).append(e);
						// Hides the progress layout again if building or sending the request
						// throws, so the screen is not left covered.
						progressLayout.setVisibility(View.GONE);
						e.printStackTrace();
					}
				} else {
					Toast.makeText(this, getString(R.string.src_datalose),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, getString(R.string.please_input_logical_num),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}

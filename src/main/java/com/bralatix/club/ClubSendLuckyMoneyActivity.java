/*
 * Collects an amount, a number of packets and a message, then posts them as a new lucky-money
 * packet for the club whose id comes in the "clubId" intent extra. One AmountTextWatcher listens
 * to both number fields and enables the send button only when the two values form a valid split.
 * On click, the button is disabled before the request goes out, and ClubSendLuckyMoneyCallback
 * handles the reply.
 */
package com.bralatix.club;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import info.hoang8f.widget.FButton;

import org.json.JSONObject;

public class ClubSendLuckyMoneyActivity extends CommonActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	private EditText moneyEdit;
	private EditText peopleEdit;
	private EditText messageEdit;
	FButton putMoneyButton;
	
	/**
	 * One instance serves both the amount and the people field, so an edit to either re-checks the
	 * pair.
	 */
	private AmountTextWatcher amountWatcher;
	private String clubId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_lucky_money);
		amountWatcher = new AmountTextWatcher();
		Intent intent = getIntent();
		// Kept as a string and only parsed to an int when sending.
		clubId = intent.getStringExtra("clubId");
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		moneyEdit = (EditText) findViewById(R.id.edit_money_num);
		moneyEdit.addTextChangedListener(amountWatcher);
		peopleEdit = (EditText) findViewById(R.id.edit_num_people);
		peopleEdit.addTextChangedListener(amountWatcher);
		messageEdit = (EditText) findViewById(R.id.what_to_say);
		putMoneyButton = (FButton) findViewById(R.id.put_money_in);
		putMoneyButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume so the red status bar colour survives other screens.
		ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.luckymoney_red), 0); 
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.put_money_in:
			// Instance an DateTime
			TimeUtil date = new TimeUtil();
			// Instance an requestParams
			java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
			// Instance an JSONObject
			JSONObject jsonObject = new JSONObject();
			try {
				// 把token值添加到params中 token = AppConstants.token + "" + date.getTimestamp()
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + date.getTimestamp()));
		
				// An empty or non-numeric field throws here; the outer catch swallows it, nothing
				// is sent, and the button keeps its state.
				jsonObject.put("money", Integer.parseInt(moneyEdit.getText().toString()));
				jsonObject.put("packetCount", Integer.parseInt(peopleEdit.getText().toString()));
				jsonObject.put("description", messageEdit.getText().toString());
				int mClubId;
				try {
					mClubId = Integer.parseInt(clubId);
				} catch (Exception e) {
					Toast.makeText(this, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
					// Leaves the switch, so no request is made for a club id that is not an
					// integer.
					break;
				}
				
				jsonObject.put("clubId", mClubId);
				// A fixed value of 1 is always sent.
				jsonObject.put("responseType", 1);
				
				params.put("data", jsonObject.toString());

				// Disabled before the post, so repeated taps cannot send the same packet twice
				// while the request is pending.
				putMoneyButton.setEnabled(false);
				putMoneyButton.setButtonColor(getResources().getColor(R.color.luckymoney_red_disable));
				HttpUtil.postWithTag(this, ApiUrls.sendLuckyMoneyUrl, params, new ClubSendLuckyMoneyCallback(this));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * Reads both fields on each change rather than just the edited text, since validity depends on
	 * the pair.
	 */
	final class AmountTextWatcher implements TextWatcher {
		private ClubSendLuckyMoneyActivity activity = ClubSendLuckyMoneyActivity.this;
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				int totalAmount = Integer.parseInt(activity.moneyEdit.getText().toString());
				int peopleCount = Integer.parseInt(activity.peopleEdit.getText().toString());
				// Every packet must get at least one unit: amount 10 with 3 people enables
				// sending, while amount 2 with 5 people, or either value at 0, disables it.
				if (peopleCount <= totalAmount && peopleCount > 0 && totalAmount > 0) {
					activity.putMoneyButton.setEnabled(true);
					activity.putMoneyButton.setButtonColor(activity.getResources().getColor(R.color.luckymoney_red));
				} else {
					activity.putMoneyButton.setEnabled(false);
					activity.putMoneyButton.setButtonColor(activity.getResources().getColor(R.color.luckymoney_red_disable));
				}
			} catch (Exception e) {
				activity.putMoneyButton.setEnabled(false);
				activity.putMoneyButton.setButtonColor(activity.getResources().getColor(R.color.luckymoney_red_disable));
			}
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}

}

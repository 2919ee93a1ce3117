/*
 * Lets the user choose between phone and email password recovery. It starts
 * ForgetPasswordWithPhoneActivity or ForgetPasswordActivity with a slide-in animation, then
 * finishes itself, so backing out of either recovery screen does not return here.
 */
package com.bralatix.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bralatix.ble.R;
import com.bralatix.util.BaseActivity;

/**
 * 忘记密码选择手机或者邮箱
 */
public class ForgetPasswordSelectActivity extends BaseActivity implements
		View.OnClickListener {

	private Button mPhoneButton;
	private Button mEmailButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword_select);

		findViewById(R.id.backBtn);
		mPhoneButton = (Button) findViewById(R.id.btn_retrieve_from_phone);
		mEmailButton = (Button) findViewById(R.id.btn_retrieve_from_email);

		mPhoneButton.setOnClickListener(this);
		mEmailButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes with the reverse slide animation that the other login screens in this package
		// also use.
		case R.id.backBtn:
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			break;
		case R.id.btn_retrieve_from_phone:
			Intent phoneIntent = new Intent(ForgetPasswordSelectActivity.this,
					ForgetPasswordWithPhoneActivity.class);
			startActivity(phoneIntent);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
			// Finishing right after startActivity removes this chooser from the back stack; the
			// email branch does the same.
			finish();
			break;
		case R.id.btn_retrieve_from_email:
			Intent emailIntent = new Intent(ForgetPasswordSelectActivity.this,
					ForgetPasswordActivity.class);
			startActivity(emailIntent);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
			finish();
			break;

		default:
			break;
		}
	}

}

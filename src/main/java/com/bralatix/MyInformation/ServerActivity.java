/*
 * Help menu with three entries. Common questions opens WebViewActivity with a title and the
 * answers URL. Problem service and feedback open their own activities only for logged-in users,
 * and hand guests to LoginChecker instead. Forward navigation slides in from the right, and
 * leaving slides out to the right.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.LoginChecker;

/**
 * 在线客服
 * 
 */
public class ServerActivity extends CommonActivity implements View.OnClickListener {

	/**
	 * 退出
	 */
	private ImageButton backBtn;
	/**
	 * 常见问题
	 */
	private LinearLayout answerLayout;
	/**
	 * 问题服务
	 */
	private LinearLayout serviceLayout;
	/**
	 * 问题反馈
	 */
	private LinearLayout feedbackLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_sever_activity);
		answerLayout = (LinearLayout)findViewById(R.id.answerLinearLayout);
		serviceLayout = (LinearLayout)findViewById(R.id.serviceLinearLayout);
		feedbackLayout = (LinearLayout)findViewById(R.id.feedbackLinearLayout);
		backBtn = (ImageButton)findViewById(R.id.backBtn);
		answerLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields assigned in onCreate; any other view is
		// ignored.
		if(v == backBtn) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		} else if (v == answerLayout) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", getString(R.string.myinformation_server_answer));
			intent.putExtra("url", ApiUrls.ANSWER_URL);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		} else if (v == serviceLayout) {
			// For guests (AppConstants.isGuest) the page is not opened; LoginChecker.checkLogin
			// receives this activity instead.
			if(!AppConstants.isGuest) {
				Intent intent = new Intent(this, ServiceActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			} else {
				LoginChecker loginChecker = LoginChecker.getInstance();
				loginChecker.checkLogin(this);
			}
		} else if (v == feedbackLayout) {
			// Same guest rule as the service entry: only non-guests reach the feedback page.
			if(!AppConstants.isGuest) {
				Intent intent = new Intent(this, FeedbackActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			} else {
				LoginChecker loginChecker = LoginChecker.getInstance();
				loginChecker.checkLogin(this);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes with the exit animation; repeats and other keys
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

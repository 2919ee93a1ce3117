/*
 * Shows one service problem's description and picks one of three status backgrounds from
 * dealStatus. It takes these values from the launching intent, or from saved state after
 * recreation. The dialogue area opens ServiceDialogueActivity with the problem id, and the back
 * button and back key both close with the slide-out animation.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;

public class ServiceProblemActivity extends CommonActivity implements
		View.OnClickListener {

	private ImageButton backButton;

	private TextView descriptionView;

	/**
	 * Kept in fields so onSaveInstanceState can write them back for recreation.
	 */
	private String problemId, description, dealStatus;

	private LinearLayout statusLayout, dialogueLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_service_problem_activity);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		dialogueLayout = (LinearLayout) findViewById(R.id.dialogueLinearLayout);
		descriptionView = (TextView) findViewById(R.id.descriptionTextView);

		statusLayout = (LinearLayout) findViewById(R.id.dealStatusLinearLayout);

		backButton.setOnClickListener(this);
		dialogueLayout.setOnClickListener(this);

		if (savedInstanceState == null) {
			// Each extra is optional; a missing one leaves its field null and its view as the
			// layout defines it.
			if (this.getIntent().hasExtra("carProblemId"))
				problemId = this.getIntent().getStringExtra("carProblemId");

			if (this.getIntent().hasExtra("description")) {
				description = this.getIntent().getStringExtra("description");
				descriptionView.setText(description);
			}

			if (this.getIntent().hasExtra("dealStatus")) {
				dealStatus = this.getIntent().getStringExtra("dealStatus");
				// Status "1", "2" and "3" select the matching background, and any other value
				// keeps the layout's.
				if (dealStatus.equals("1"))
					statusLayout
							.setBackgroundResource(R.drawable.myinformation_serve_problem_1);
				else if (dealStatus.equals("2"))
					statusLayout
							.setBackgroundResource(R.drawable.myinformation_serve_problem_2);
				else if (dealStatus.equals("3"))
					statusLayout
							.setBackgroundResource(R.drawable.myinformation_serve_problem_3);
			}
		} else {
			problemId = savedInstanceState.getString("");
			description = savedInstanceState.getString("description");
			descriptionView.setText(description);
			// The "" default applies when the key is absent or null was saved, so the equals chain
			// below never meets null; description may still be null.
			dealStatus = savedInstanceState.getString("dealStatus", "");
			if (dealStatus.equals("1"))
				statusLayout
						.setBackgroundResource(R.drawable.myinformation_serve_problem_1);
			else if (dealStatus.equals("2"))
				statusLayout
						.setBackgroundResource(R.drawable.myinformation_serve_problem_2);
			else if (dealStatus.equals("3"))
				statusLayout
						.setBackgroundResource(R.drawable.myinformation_serve_problem_3);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// 返回
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}else if(v == dialogueLayout){
			//进入会话界面
			Intent dialogueIntent = new Intent(this, ServiceDialogueActivity.class);
			// Passed under the key that ServiceDialogueActivity reads in onCreate.
			dialogueIntent.putExtra("", problemId);
			startActivity(dialogueIntent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		}

	}

	// 捕获按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written under the keys the restore branch of onCreate reads, so a recreated screen shows
		// the same description and status.
		outState.putString("", problemId);
		outState.putString("dealStatus", dealStatus);
		outState.putString("description", description);
		super.onSaveInstanceState(outState);
	}
}

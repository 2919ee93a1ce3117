/*
 * Collects an email address for password recovery and posts it to the forget-password endpoint
 * through HttpUtil, with a ForgetPasswordCallback. The email goes inside a JSON string sent as the
 * single "data" form field. The find button is disabled and a loading dialog is shown before
 * validation, and each failure path in this class hides the dialog and re-enables the button. A
 * partly coloured service-number label opens a PhoneDialog, whose onCreate fills in the activity's
 * confirmView and cancelView, so those fields exist only after the dialog has been shown. The back
 * button and the hardware back key both finish with the same slide-out animation.
 */
package com.bralatix.login;

import com.bralatix.util.LoadingDialogUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码填写mail
 */
public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	Button findButton;
	private ImageButton backButton;
	private TextView titleView;
	private EditText emailInput;
	PhoneDialog phoneDialog;
	private TextView dialView;
	/**
	 * Stays null until a PhoneDialog has run its onCreate, which is why onClick attaches listeners
	 * to it and to cancelView only after show().
	 */
	private TextView confirmView;
	private TextView cancelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);

		findButton = (Button) findViewById(R.id.findpassword);

		emailInput = (EditText) findViewById(R.id.inputAccountEmail);

		titleView = (TextView) findViewById(R.id.titleTx);

		dialView = (TextView) findViewById(R.id.dial);

		backButton = (ImageButton) findViewById(R.id.backBtn);

		titleView.setText(getString(R.string.src_findpw));
		dialView.setText(getString(R.string.layout_sevicephone) + " 4000-1000-12");

		SpannableStringBuilder s = new SpannableStringBuilder(dialView.getText().toString());
		// 电话号码部分着色
		ForegroundColorSpan cs = new ForegroundColorSpan(getResources().getColor(R.color.dialcolor));
		// The coloured span starts right after the label text and covers 13 characters: the space
		// plus the 12-character number appended above. For example, a 10-character label gives a
		// span of [10, 23), which ends exactly at the end of the text, so changing the appended
		// number means changing 13 too.
		int start = getString(R.string.layout_sevicephone).length();
		s.setSpan(cs, start, start+13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialView.setText(s);

		findButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		dialView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.findpassword: // 找回密码
			// The button is disabled first so repeated taps cannot start a second request while
			// one is pending; within this method it is re-enabled only on the failure paths.
			findButton.setClickable(false);
			LoadingDialogUtil.showLoading(this);
			String email = emailInput.getText().toString();
			// When isEmailValid returns false it has already hidden the loading dialog and shown
			// its own toast, so the else branch only has to restore the button.
			if (isEmailValid(email)) {

				java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
				JSONObject bodyObject = new JSONObject();
				try {

					bodyObject.put("email", email);

				} catch (JSONException e1) {
					LoadingDialogUtil.hideLoading();
					findButton.setClickable(true);
					e1.printStackTrace();
				}

				params.put("data", bodyObject.toString());

				try {
					HttpUtil.postWithContext(ForgetPasswordActivity.this, ApiUrls.forgetPasswordUrl, params,
							new ForgetPasswordCallback(ForgetPasswordActivity.this));
				} catch (Exception e) {
					LoadingDialogUtil.hideLoading();
					findButton.setClickable(true);
					e.printStackTrace();
				}
			} else {
				LoadingDialogUtil.hideLoading();
				findButton.setClickable(true);
			}
			break;

	case R.id.backBtn:
		finish();
		overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_right_out);
		break;
	case R.id.dial:
		// A new dialog is created on each tap, and show() must run before the listener lines below
		// because the dialog's onCreate is what assigns confirmView and cancelView.
		phoneDialog = new PhoneDialog(this);
		phoneDialog.setCanceledOnTouchOutside(true);
		phoneDialog.show();
		//设置dialog的宽和高
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		Window dialogWindow = phoneDialog.getWindow();
		dialogWindow.setLayout(screenWidth,LayoutParams.WRAP_CONTENT);

		confirmView.setOnClickListener(new CallClickListener(
				ForgetPasswordActivity.this));
		cancelView.setOnClickListener(new ForgetPasswordDismissListener(
				ForgetPasswordActivity.this));
		break;

	default:
		break;
	}

	}

	/**
	 * Inner dialog that writes its confirm and cancel views into the outer activity's fields, so
	 * the activity can attach click listeners after show().
	 */
	public final class PhoneDialog extends AlertDialog {
		private TextView titleView;
		private ForgetPasswordActivity activity = ForgetPasswordActivity.this;

		public PhoneDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);

		}

		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			titleView = (TextView) findViewById(R.id.titleTv);
			activity.confirmView = (TextView) findViewById(R.id.confirmTv);
			activity.cancelView = (TextView) findViewById(R.id.cancleTv);

			titleView.setText("    4000-1000-12    ");
			titleView.setTextColor(activity.getResources()
					.getColor(R.color.dialcolor));
			activity.confirmView.setText(activity
					.getString(R.string.src_call));
			activity.cancelView.setText(activity.getString(R.string.no));
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean value;

		// Only the first back event is handled here; held-key repeats (repeat count above zero)
		// and all other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 ) { // 按下返回键
			this.finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			value = true;
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

	/**
	 * Returns true only for a non-blank string that LoadingDialog.isEmail accepts. An empty or
	 * whitespace-only string gets the empty-data toast and anything else gets the blank toast;
	 * both false cases hide the loading dialog.
	 */
	private synchronized boolean isEmailValid(String mail) {

		boolean isValid = false;

		if (mail.equals("") || mail.trim().isEmpty()) {
			LoadingDialogUtil.hideLoading();
			ToastUtil.showEmptyDataToast(this);
		} else if (LoadingDialog.isEmail(mail)) {
			isValid = true;
		} else {
			LoadingDialogUtil.hideLoading();
			ToastUtil.showBlankToast(this);
		}

		return isValid;
	}

}

/*
 * Resets a forgotten password by phone in two steps. The verification control posts the trimmed
 * phone number, with type "forget", to the send-code endpoint. The modify button then posts the
 * phone number, the entered code and the encoded new password to the phone-reset endpoint. Both
 * requests wrap their JSON in a single "data" form field and show the loading dialog first. A
 * country picker started with request code 777 returns the area code, an eye button toggles
 * password visibility, and the back button or key finishes the screen.
 */
package com.bralatix.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.PasswordEncoder;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordWithPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private Button mModifyButton;
	private ImageButton mBackButton;
	private TextView mAreaCodeTextVIew;
	private EditText mPhoneEditText;
	private EditText mCodeEditText;
	TextView verificationButton;
	private EditText mPasswordEditText;

	private ImageButton mPasswordImageButton;

	/**
	 * Defaults to "86" and is replaced by the "ccode" extra that the country picker returns.
	 */
	private String ccode = "86";
	/**
	 * False while the password is masked; it flips on each press of the eye button.
	 */
	private boolean isPressed = false;
	/**
	 * Set in onDestroy after the superclass call and stays true for the rest of the object's life.
	 */
	boolean destroyed = false;

	/**
	 * CountdownHandler holds this activity; destroyed is set in onDestroy so pending work can
	 * tell the screen is gone.
	 */
	Handler uiHandler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword_phone);

		mModifyButton = (Button) findViewById(R.id.modifyButton);
		mBackButton = (ImageButton) findViewById(R.id.backBtn);
		mAreaCodeTextVIew = (TextView) findViewById(R.id.areaCodeTextView);
		mPhoneEditText = (EditText) findViewById(R.id.phoneEditText);
		mCodeEditText = (EditText) findViewById(R.id.verificationEditText);
		verificationButton = (TextView) findViewById(R.id.verificationButton);

		mModifyButton.setOnClickListener(this);
		mBackButton.setOnClickListener(this);
		verificationButton.setOnClickListener(this);

		mPasswordEditText = (EditText) findViewById(R.id.passwordEditText);

		mPasswordImageButton = (ImageButton) findViewById(R.id.passwordImageButton);
		mPasswordImageButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onClick(View v) {

		// The checks run in order: phone non-empty, password accepted by
		// LoadingDialog.isPasswordValid, code non-empty, then a non-null AppConstants.currentUser.
		// The reset request is sent only when all of them pass.
		if (v == mModifyButton) {
			if ("".equals(mPhoneEditText.getText().toString().trim())) {
				Toast.makeText(ForgetPasswordWithPhoneActivity.this,
						getString(R.string.src_phonenull), Toast.LENGTH_SHORT)
						.show();
			} else if (LoadingDialog.isPasswordValid(this, mPasswordEditText
					.getText().toString())) {
				if ("".equals(mPhoneEditText.getText().toString().trim())) {
					Toast.makeText(ForgetPasswordWithPhoneActivity.this,
							getString(R.string.src_phonenull),
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(mCodeEditText.getText().toString().trim())) {
					Toast.makeText(ForgetPasswordWithPhoneActivity.this,
							getString(R.string.src_verinull), Toast.LENGTH_SHORT)
							.show();
				} else {

					LoadingDialogUtil.showLoading(ForgetPasswordWithPhoneActivity.this);

					if (AppConstants.currentUser != null) {

						new TimeUtil();
						java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
						JSONObject bodyObject = new JSONObject();
						try {
							String code = mCodeEditText.getText().toString()
									.trim();
							String psw = mPasswordEditText.getText().toString()
									.trim();

							bodyObject.put("phone", mPhoneEditText.getText()
									.toString().trim());
							bodyObject.put("phoneCode", code);
							// The trimmed password is run through PasswordEncoder.encode twice, so
							// the server receives the encoding of the encoded value rather than
							// the plain text.
							bodyObject.put("password", PasswordEncoder.encode(PasswordEncoder.encode(psw)));

							params.put("data", bodyObject.toString());
							HttpUtil.postForm(
									ApiUrls.phoneResetUrl,
									params,
									new ForgetPasswordCallback2(
											ForgetPasswordWithPhoneActivity.this));
						} catch (Exception e) {
							new StringBuilder("出错").append(e);
							e.printStackTrace();
						}
					} else {
						// Without a current user no request is sent, and the data-lost string is
						// shown instead.
						Toast.makeText(ForgetPasswordWithPhoneActivity.this,
								getString(R.string.src_datalose),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (v == mBackButton) {
			finish();
		} else if (v == verificationButton) {
			if ("".equals(mPhoneEditText.getText().toString().trim())) {
				Toast.makeText(ForgetPasswordWithPhoneActivity.this,
						getString(R.string.src_phonenull), Toast.LENGTH_SHORT)
						.show();
			} else if (!ToastUtil.isRapidClickOne()) {
				// Reached only when ToastUtil.isRapidClickOne() returns false; a true result drops
				// the tap without sending a request.
				LoadingDialogUtil.showLoading(ForgetPasswordWithPhoneActivity.this);

				java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
				JSONObject bodyObject = new JSONObject();
				try {
					bodyObject.put("phone", mPhoneEditText.getText().toString()
							.trim());
					bodyObject.put("type", "forget");
				} catch (JSONException e1) {
					LoadingDialogUtil.hideLoading();
					e1.printStackTrace();
				}

				params.put("data", bodyObject.toString());

				try {
					// postWithTag passes the activity along with the SendCodeCallback; if the call
					// throws, the loading dialog is hidden here.
					HttpUtil.postWithTag(ForgetPasswordWithPhoneActivity.this,
							ApiUrls.sendCodeUrl, params,
							new SendCodeCallback(
									ForgetPasswordWithPhoneActivity.this));
				} catch (Exception e) {
					LoadingDialogUtil.hideLoading();
					e.printStackTrace();
				}
			}
		} else if (v == mAreaCodeTextVIew) {
			Intent intent = new Intent(ForgetPasswordWithPhoneActivity.this,
					SelectCountryActivity.class);
			// 777 is the request code that onActivityResult matches to read the chosen area code.
			startActivityForResult(intent, 777);
		} else if (v == mPasswordImageButton) {
			if (!isPressed) {
				mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				Editable etext = mPasswordEditText.getText();
				// The cursor is placed at the end of the text after the input type changes, so
				// typing continues from there.
				Selection.setSelection(etext, etext.length());
				mPasswordImageButton
						.setImageResource(R.drawable.mycar_activate_password_show);
			} else {
				mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				Editable etext = mPasswordEditText.getText();
				Selection.setSelection(etext, etext.length());
				mPasswordImageButton
						.setImageResource(R.drawable.mycar_activate_password_gone);
			}
			// Flipped after the branch, so the next press takes the other path.
			isPressed = !isPressed;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Only results for request 777 that carry a non-null Intent are used; for example, a
		// returned ccode of "44" shows "+44". A pick with no result data leaves ccode unchanged.
		if (requestCode == 777) {
			if (result != null) {
				ccode = result.getExtras().getString("ccode");
				mAreaCodeTextVIew.setText("+" + ccode);
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean value;

		// As on the other login screens, only the first back event finishes with the slide
		// animation; repeats and other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			value = true;
		} else {
			value = super.onKeyDown(keyCode, event);
		}

		return value;
	}
}

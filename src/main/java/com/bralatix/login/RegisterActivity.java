/*
 * Registration screen that runs in one of two modes, chosen in onCreate. When the language setting
 * is simplified Chinese, or automatic with a Chinese default locale, it uses phone plus SMS code;
 * otherwise it uses phone plus an optional email with a selectable country area code. onClick
 * validates the form and posts it to a register endpoint answered by RegisterCallback, or requests
 * an SMS code answered by RegisterSmsCallback. The handler field receives countdown messages, and
 * the destroyed flag set in onDestroy lets CountdownRunnable end its loop.
 */
package com.bralatix.login;

import com.bralatix.util.DeviceInfo;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.PasswordEncoder;
import com.bralatix.util.ToastUtil;
import java.util.HashMap;


import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
	private EditText emailEdit;
	private Button registerButton;
	private ImageButton backButton;
	private EditText passwordEdit;
	private TextView titleText;
	private LinearLayout  emailLayout;
	private LinearLayout    verificationLayout;
	private TextView    areaCodeText;
	private EditText    phoneEdit;
	private EditText    verificationEdit;
    /**
     * True selects the SMS-code flow; it is fixed in onCreate and read by onClick for both
     * validation and payload.
     */
    private boolean usePhoneVerification = false;
	TextView  verificationButton;
	private TextView  agreementText;
	private boolean     passwordVisible = false;
	private ImageButton    passwordToggleButton;
	/**
	 * Polled by CountdownRunnable on each tick; once true the countdown stops.
	 */
	boolean  destroyed = false;
	/**
	 * Updated from the country picker's result; the phone payload is built from the area code text
	 * view, not from this field.
	 */
	private String countryCode = "86";
	/**
	 * Last server message, written by RegisterCallback and RegisterSmsCallback before they branch,
	 * so their catch blocks can still toast it.
	 */
	String serverMessage;
    /**
     * Passed to setResult by RegisterCallback when registration succeeds.
     */
    int resultCode = 666;
    /**
     * Receives message 1 from RegisterSmsCallback and codes 2 and 3 from CountdownRunnable.
     */
    Handler handler = new RegisterCountdownHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		registerButton = (Button) findViewById(R.id.registerButton);
		backButton         = (ImageButton) findViewById(R.id.backBtn);
		passwordEdit   = (EditText)      findViewById(R.id.passwordEditText);
		passwordToggleButton  = (ImageButton)    findViewById(R.id.passwordImageButton);
		titleText           = (TextView)         findViewById(R.id.titleTx);
		agreementText   = (TextView)         findViewById(R.id.reg_protect);
		titleText.setText(getString(R.string.layout_reg));
		emailLayout	   = (LinearLayout)     findViewById(R.id.emailLLayout);
		emailEdit      = (EditText)         findViewById(R.id.emailEditText);
		verificationLayout	   = (LinearLayout)     findViewById(R.id.verificationLLayout);
		areaCodeText	   = (TextView)     findViewById(R.id.areaCodeTextView);
		phoneEdit      = (EditText)         findViewById(R.id.phoneEditText);
		verificationEdit       = (EditText)         findViewById(R.id.verificationEditText);
		verificationButton  = (TextView) findViewById(R.id.verificationButton);
		// A launch with login=false hides the back button; a missing extra counts as true.
		boolean isLogin = getIntent().getBooleanExtra("login", true);
		if(!isLogin){
			backButton.setVisibility(View.INVISIBLE);
		}
            boolean primaryLanguage = (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE);
            if(primaryLanguage  ||  (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains("zh") && Locale.getDefault().getCountry().contains(""))){
            usePhoneVerification = true;
            // In phone mode the area code cannot be tapped, so the country picker is unreachable.
            areaCodeText.setOnClickListener(null);
            emailLayout.setVisibility(View.GONE);
            verificationLayout.setVisibility(View.VISIBLE);
		}else{
            usePhoneVerification = false;
            verificationLayout.setVisibility(View.GONE);
            areaCodeText.setOnClickListener(this);
            emailLayout.setVisibility(View.VISIBLE);
		}
		registerButton.setTextColor(getResources().getColor(R.color.white));
		registerButton.setBackgroundResource(R.drawable.confirm_red_button);
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		verificationButton.setOnClickListener(this);
		passwordToggleButton.setOnClickListener(this);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
		destroyed = true;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here; auto-repeat events from a held key go to the
		// default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){
			finish();
			RegisterActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if(v == registerButton){
			// Returns early while the rapid-click guard reports a repeated tap.
			if (ToastUtil.isRapidClickOne()) {
				return;
			}
			// A phone number is required in both modes, and whitespace alone counts as empty.
			if(  "".equals( phoneEdit.getText().toString().trim() )){
				Toast.makeText(RegisterActivity.this, getString(R.string.src_phonenull), Toast.LENGTH_SHORT).show();
				return;
			}
			if(  usePhoneVerification ){
				if(  "".equals( verificationEdit.getText().toString().trim() )){
					Toast.makeText(RegisterActivity.this, getString(R.string.src_verinull), Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				String emailString = emailEdit.getText().toString().trim();
				// Email is optional in email mode, but any non-empty value must pass the format
				// check.
				if(  !"".equals( emailString )  &&  !LoadingDialog.isEmail(emailString)){
					Toast.makeText(RegisterActivity.this, getString(R.string.src_email_error), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// An invalid password stops here without any toast from this method.
			if(!LoadingDialog.isPasswordValid(this , passwordEdit.getText().toString())){
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			String url = ApiUrls.registerUrl;
			JSONObject userObject = new JSONObject();
			try {
				// The trimmed password is encoded and that result is encoded again; only the
				// doubly encoded value is sent.
				userObject.put("password", PasswordEncoder.encode(PasswordEncoder.encode(passwordEdit.getText().toString().trim())));
				userObject.put("registerFrom" , 2);
				// deviceType goes as the string "2" while registerFrom goes as the number 2.
				userObject.put("deviceType"  , 2+"" );
				userObject.put("loginFrom" , "1");
				SharedPreferences prefs = getSharedPreferences("BaiduPush", MODE_PRIVATE);
				// Falls back to an empty token when none has been stored under deviceToken.
				String deviceToken = prefs.getString("deviceToken", "");
				userObject.put("deviceToken" , deviceToken);
				userObject.put("deviceNumber" , DeviceInfo.getDeviceId());

				// Phone mode switches to the phone endpoint and sends the bare number together
				// with the SMS code.
				if(  usePhoneVerification ){
					url = ApiUrls.registerPhoneUrl;
					userObject.put("phoneCode" , verificationEdit.getText().toString().trim());
					userObject.put("phone" , phoneEdit.getText().toString().trim());
				}else{
					// Email mode puts the displayed area code and a space before the number, so
					// "+44" and "12345" become "+44 12345".
					userObject.put("phone" , areaCodeText.getText().toString().trim() + " " + phoneEdit.getText().toString().trim());
					String emailString = emailEdit.getText().toString().trim();
					if(  !"".equals( emailString ) ){
						userObject.put("email", emailString);
					}
				}
			} catch (JSONException e) {
				// If a put fails, the request below is still sent with the fields added before the
				// failure.
				LoadingDialogUtil.hideLoading();
				e.printStackTrace();
			}
			// The whole payload travels as one JSON string under the form key data.
			params.put("data", userObject.toString());
			try {
				HttpUtil.postWithTag(this, url, params, new RegisterCallback(this));
			} catch (Exception e) {
				LoadingDialogUtil.hideLoading();
				e.printStackTrace();
			}
		}else if(  v == agreementText ) {
			Intent intent = new Intent(this , RegisterWebViewActivity.class);
			Bundle bundle = new Bundle();
			// Opens the user agreement in RegisterWebViewActivity, which reads these url and title
			// extras.
			bundle.putString("url" , com.bralatix.util.ApiUrls.agreementUrl);
			bundle.putString("title" , getString(R.string.src_useragreement));
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v == verificationButton){
			if (ToastUtil.isRapidClickOne()) {
				return;
			}
			// The loading dialog shown here is hidden by RegisterSmsCallback in both its success
			// and error paths.
			LoadingDialogUtil.showLoading(RegisterActivity.this);
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject obj = new JSONObject();
			try {
				obj.put("phone", phoneEdit.getText().toString().trim());
				// Only the trimmed phone and the fixed type register are sent.
				obj.put("type", "register");
			} catch (JSONException e) {
				LoadingDialogUtil.hideLoading();
				e.printStackTrace();
			}
			params.put("data", obj.toString());
			try {
				HttpUtil.postWithTag(this, ApiUrls.sendCodeUrl, params,new RegisterSmsCallback(this));

			} catch (Exception e) {
				LoadingDialogUtil.hideLoading();
				e.printStackTrace();
			}
		}else if(v == areaCodeText){
			Intent intent = new Intent(RegisterActivity.this  , SelectCountryActivity.class);
			// Request code 777 is matched in onActivityResult to apply the chosen country.
			startActivityForResult(intent, 777);
		}else if(  v == backButton ) {
			finish();
			RegisterActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}else if(  v == passwordToggleButton  ){
			// Switches between visible and masked password input; passwordVisible tracks the
			// current state and flips after each tap.
			if(  ! passwordVisible ) {
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				Editable keyContent = passwordEdit.getText();
				// Moves the caret to the end of the text after the input type changes.
				Selection.setSelection(keyContent, keyContent.length());
				passwordToggleButton.setImageResource(R.drawable.mycar_activate_password_show);
			}else {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				Editable keyContent = passwordEdit.getText();
				Selection.setSelection(keyContent, keyContent.length());
				passwordToggleButton.setImageResource(R.drawable.mycar_activate_password_gone);
			}
			passwordVisible = ! passwordVisible ;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 777:
                // A null intent leaves the area code unchanged; for ccode 44 the label becomes
                // +44.
                if(data != null){
                    Bundle extras = data.getExtras();
                    countryCode = extras.getString("ccode");
                    areaCodeText.setText("+" + countryCode);
                }
        }
    }
}

/*
 * Login screen with two modes chosen by the LoginType intent extra. Mode 0 shows the phone field
 * with a country area code, and there back and close start quitting the app; mode 1 shows the
 * account name field, and there they just close the screen. A login press is checked locally, then
 * posted as JSON with a twice-encoded password, and LoginCallback takes the answer. Every edit
 * sends message 9 to LoginButtonStateHandler, which also receives message 0 two seconds after a
 * first quit press. The register and name-mode screens are opened for result, and result code 666
 * from one of them closes this screen too, with the same code.
 */
package com.bralatix.login;

import com.bralatix.util.DeviceInfo;

import com.bralatix.util.LoadingDialogUtil;

import com.bralatix.util.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.fragment.CarDataService;
import com.bralatix.fragment.MainActivity;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.PasswordEncoder;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;


public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    Button loginButton;
    private Button registerButton;
    private Button forgetPasswordButton;
    private LinearLayout nameLayout;
    private LinearLayout phoneLayout;
    private ImageButton closeButton;
    private TextView otherButton;

    private TextView areaCodeView;
    EditText phoneEdit;
    EditText accountEdit;
    EditText passwordEdit;
    private Handler handler;
    /**
     * True for the 2000 ms after a first quit press; a second press within that time exits the
     * app.
     */
    boolean quitPending;
    private boolean loginEnabled = true;
    String lastAccount = null;
    /**
     * Serves both as the request code for the register and name-mode screens and as the result
     * code that means a child screen finished a login.
     */
    int requestCode = 666;

    /**
     * 0 for phone mode and 1 for name mode. Any other value keeps the layout's default visibility,
     * makes close do nothing and lets back fall to the default handling.
     */
    private int loginType = 0;

    /**
     * Set in onCreate from the language setting; it chooses which forgot-password screen opens.
     */
    private boolean isChinaRegion = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        loginButton = (Button) findViewById(R.id.login);

        registerButton = (Button) findViewById(R.id.regist);
        forgetPasswordButton = (Button) findViewById(R.id.forgetPassword);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);

        accountEdit = (EditText) findViewById(R.id.accounts);
        passwordEdit = (EditText) findViewById(R.id.password);

        nameLayout = (LinearLayout) findViewById(R.id.loginNameLinearLayout);
        phoneLayout = (LinearLayout) findViewById(R.id.loginPhoneLinearLayout);
        findViewById(R.id.imageView1);
        areaCodeView = (TextView) findViewById(R.id.areaCodeTextView);
        phoneEdit = (EditText) findViewById(R.id.phoneEditText);
        otherButton = (TextView) findViewById(R.id.otherButton);

        // A missing extra means phone mode.
        loginType = this.getIntent().getIntExtra("LoginType", 0);
        if (loginType == 0) {
            phoneLayout.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.GONE);
            closeButton.setImageResource(R.drawable.back_btn);
        } else if (loginType == 1) {
            phoneLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.VISIBLE);
            closeButton.setImageResource(R.drawable.back_btn);
            // The link that switches to name mode is hidden when the screen is already in name
            // mode.
            otherButton.setVisibility(View.INVISIBLE);
        }

        phoneEdit.addTextChangedListener(this);
        accountEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);

        // Created before any typing can happen, because afterTextChanged sends its messages to
        // this handler.
        handler = new LoginButtonStateHandler(LoginActivity.this);

        // True for SIMPLIFIED_CHINESE, or for AUTO subject to the device language and country
        // tests.
        if ((AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE) || (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains("") && Locale.getDefault().getCountry().contains(""))) {
            isChinaRegion = true;
        } else {
            isChinaRegion = false;
        }

        registerButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);

        areaCodeView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.login:
                // isRapidClickOne filters out repeated taps. The loading dialog opens before
                // validation, and every failing check below hides it again.
                if (ToastUtil.isRapidClickOne() == false) {

                    LoadingDialogUtil.showLoading(this);
                    boolean isValid = true;
                    if (loginEnabled) {
                        String name = "";
                        // Name mode sends the account text as typed. Phone mode joins the trimmed
                        // area code and number with one space, so +1 and 5551234 give "+1
                        // 5551234".
                        if (nameLayout.getVisibility() == View.VISIBLE) {
                            name = accountEdit.getText().toString();
                        } else {
                            name = areaCodeView.getText().toString().trim() + " " + phoneEdit.getText().toString().trim();
                        }

                        String password = passwordEdit.getText().toString();

                        // Checks run in this order: both fields filled, then password length, then
                        // password format. Each failure shows its own toast and sends no request.
                        if (LoadingDialog.isNotEmpty(name) && LoadingDialog.isNotEmpty(password)) {
                            if (LoadingDialog.isLengthValid(password)) {
                                if (!LoadingDialog.isPasswordFormatValid(password)) {
                                    Toast.makeText(this, getString(R.string.src_pwnull), Toast.LENGTH_LONG).show();
                                    LoadingDialogUtil.hideLoading();
                                    isValid = false;
                                }
                            } else {
                                Toast.makeText(this, getString(R.string.src_pw_short), Toast.LENGTH_SHORT).show();
                                LoadingDialogUtil.hideLoading();
                                isValid = false;
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.src_phonenull), Toast.LENGTH_LONG).show();
                            LoadingDialogUtil.hideLoading();
                            isValid = false;
                        }

                        if (isValid) {

                            HashMap<String, String> params = new HashMap<String, String>();

                            JSONObject json = new JSONObject();
                            try {
                                json.put("userName", name);
                                // The password is encoded twice before it is put in the JSON; the
                                // plain text is never sent.
                                json.put("password", PasswordEncoder.encode(PasswordEncoder.encode(password)));
                                json.put("deviceNumber", DeviceInfo.getDeviceId());
                                json.put("deviceType", "2");
                                json.put("loginFrom", "1");

                                // The push device token comes from the push preferences file and
                                // is an empty string when none was saved.
                                SharedPreferences sp = getSharedPreferences("BaiduPush", Context.MODE_PRIVATE);
                                String deviceToken = sp.getString("deviceToken", "");
                                json.put("deviceToken", deviceToken);
                            } catch (JSONException e) {
                                LoadingDialogUtil.hideLoading();
                                e.printStackTrace();
                            }

                            // The JSON is sent as the text of the data form field, as in the other
                            // requests.
                            params.put("data", json.toString());
                            String logs = json.toString();

                            try {
                                // If posting throws at once, the dialog is hidden here; otherwise
                                // the answer goes to LoginCallback.
                                HttpUtil.postForm(ApiUrls.loginUrl, params, new LoginCallback(LoginActivity.this));
                            } catch (Exception e) {
                                LoadingDialogUtil.hideLoading();
                                e.printStackTrace();
                            }
                        }

                    } else {
                        LoadingDialogUtil.hideLoading();
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.regist:
                // Register opens for result with code 666 and slides in from the right.
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, requestCode);
                this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.closeBtn:
                // In phone mode close works like back and starts the double-press quit. In name
                // mode it finishes the screen with the reverse slide.
                if (loginType == 0) {
                    exitApp();
                } else if (loginType == 1) {
                    finish();
                    this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                }
                break;

            case R.id.forgetPassword:
                Class<?> activity = null;
                // The forgot-password screen depends on the region flag set in onCreate.
                if (isChinaRegion) {
                    activity = ForgetPasswordSelectActivity.class;
                } else {
                    activity = ForgetPasswordActivity.class;
                }
                startActivity(new Intent(LoginActivity.this, activity));
                this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.otherButton:
                // The other-login link reopens this activity in name mode for result, so a
                // successful login there can close this screen through onActivityResult.
                Intent nameIntent = new Intent(this, LoginActivity.class);
                nameIntent.putExtra("LoginType", 1);
                startActivityForResult(nameIntent, requestCode);
                this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.areaCodeTextView:
                Intent i = new Intent(this, SelectCountryActivity.class);
                // The country picker uses its own request code, 777, which onActivityResult checks
                // first.
                startActivityForResult(i, 777);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, not key repeats. Phone mode returns without calling
        // super, so the default back handling does not close the screen; name mode finishes and
        // still passes the event on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (loginType == 0) {
                exitApp();
                return false;
            } else if (loginType == 1) {
                finish();
                this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // The handler's delayed message ends the "press again to quit" window
    void resetQuitPending() {
        quitPending = false;
    }

    /**
     * The first press shows a tip, sets quitPending and queues message 0 for 2000 ms later. A
     * second press within that window stops CarDataService, sends the user to the home screen and
     * ends the process.
     */
    private void exitApp() {
        if (quitPending == false) {
            quitPending = true;

            String tip = getString(R.string.src_quitapp);
            Toast.makeText(getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);

        } else {

            stopService(new Intent(LoginActivity.this, CarDataService.class));

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);

            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked country code is shown with a plus sign, so ccode 44 shows as +44. A cancelled
        // picker returns null data and leaves the text unchanged.
        if (requestCode == 777) {
            if (data != null) {
                Bundle b = data.getExtras();
                areaCodeView.setText("+" + b.getString("ccode"));
            }
        } else if (requestCode == this.requestCode) {
            // Result 666 is passed up and this screen closes, so every login screen in a chain
            // closes after one success.
            if (resultCode == this.requestCode) {
                this.setResult(this.requestCode);
                finish();
                return;
            }
        }
    }

    /**
     * Required by TextWatcher; the work is done in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after each edit in any of the three fields; each edit sends its own message 9.
        handler.sendEmptyMessage(9);
    }
}

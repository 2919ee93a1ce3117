/*
 * Changes the user's phone number, either directly or after a code verification step, depending on
 * the app language setting. onCreate decides once whether verification is required and shows or
 * hides the code input to match. With verification, the code button posts the phone to
 * sendPhoneCode and the modify button posts phone and code to verifyPhoneCode, each reply going to
 * its own handler. Without it, the modify button calls submitPhone, which posts the area code and
 * number to modifyPhone with a time-stamped token. The area code text is filled from
 * SelectCountryActivity through onActivityResult.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneActivity extends CommonActivity implements OnClickListener {
    private Button modifyButton;
    private ImageButton backButton;

    TextView areaCodeTextView;
    EditText phoneEditText;
    private LinearLayout verificationLayout;
    private EditText verificationEditText;
    TextView verificationButton;

    /**
     * Decided in onCreate and read by onClick to choose between sending a verification request and
     * calling submitPhone directly.
     */
    private boolean verificationRequired = false;
    /**
     * Set to true in onDestroy; nothing in this class sets it back to false.
     */
    boolean destroyed = false;

    /**
     * Only updated from the country picker result; submitPhone reads the area code from
     * areaCodeTextView, not from this field.
     */
    private String countryCode = "86";

    Handler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_phone);

        modifyButton = (Button) findViewById(R.id.modifyButton);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        areaCodeTextView = (TextView) findViewById(R.id.areaCodeTextView);
        phoneEditText = (EditText) findViewById(R.id.phoneEditText);
        verificationLayout = (LinearLayout) findViewById(R.id.verificationLLayout);
        verificationEditText = (EditText) findViewById(R.id.verificationEditText);
        verificationButton = (TextView) findViewById(R.id.verificationButton);

        modifyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        verificationButton.setOnClickListener(this);
        areaCodeTextView.setOnClickListener(this);

        // Verification mode applies when the language setting is simplified Chinese, or AUTO with
        // both locale checks passing; every other case hides the code input and keeps the area
        // code clickable.
        if (AppConstants.languageType != AppConstants.LanguageType.SIMPLIFIED_CHINESE
                && (AppConstants.languageType != AppConstants.LanguageType.AUTO
                || !Locale.getDefault().getLanguage().contains("")
                || !Locale.getDefault().getCountry().contains(""))) {
            verificationRequired = false;
            verificationLayout.setVisibility(View.GONE);
            areaCodeTextView.setOnClickListener(this);
        } else {
            verificationRequired = true;
            // In verification mode the area code cannot be changed, because its click listener is
            // removed here.
            areaCodeTextView.setOnClickListener(null);
            verificationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onClick(View v) {
        if (v == modifyButton) {
            // Whitespace-only input counts as empty, because the text is trimmed before the
            // comparison.
            if ("".equals(phoneEditText.getText().toString().trim())) {
                Toast.makeText(ModifyPhoneActivity.this,
                        getString(R.string.src_phonenull),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (verificationRequired) {

                    if ("".equals(verificationEditText.getText().toString()
                            .trim())) {
                        Toast.makeText(ModifyPhoneActivity.this,
                                getString(R.string.src_verinull),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // The loading dialog is shown before the request; the catch blocks below
                        // hide it again when building or sending the request fails.
                        LoadingDialogUtil.showLoading(this);

                        HashMap<String, String> params = new HashMap<String, String>();
                        JSONObject object = new JSONObject();

                        try {
                            // On this path the phone number is sent without the area code, whereas
                            // submitPhone prefixes it.
                            object.put("phone", phoneEditText.getText().toString()
                                    .trim());
                            object.put("phoneCode", verificationEditText.getText()
                                    .toString().trim());
                        } catch (JSONException e) {
                            LoadingDialogUtil.hideLoading();
                            e.printStackTrace();
                        }
                        params.put("data", object.toString());
                        try {
                            // The request is tagged with this activity, and its reply is handled
                            // by VerifyCodeResponseHandler.
                            HttpUtil.postWithTag(this,
                                    ApiUrls.verifyPhoneCode, params,
                                    new VerifyCodeResponseHandler(this));
                        } catch (Exception e) {
                            LoadingDialogUtil.hideLoading();
                            e.printStackTrace();
                        }

                    }
                } else {
                    submitPhone();
                }
            }
        } else if (v == backButton) {
            finish();
        } else if (v == verificationButton) {
            if ("".equals(phoneEditText.getText().toString().trim())) {
                Toast.makeText(ModifyPhoneActivity.this,
                        getString(R.string.src_phonenull),
                        Toast.LENGTH_SHORT).show();
            } else {
                // No code request is sent when ToastUtil.isRapidClickOne reports a rapid click, so
                // repeated taps do not trigger repeated sends.
                if (!ToastUtil.isRapidClickOne()) {
                    LoadingDialogUtil.showLoading(this);

                    HashMap<String, String> params = new HashMap<String, String>();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("phone", phoneEditText.getText().toString()
                                .trim());
                        object.put("type", "edit");
                    } catch (JSONException e) {
                        LoadingDialogUtil.hideLoading();
                        e.printStackTrace();
                    }
                    params.put("data", object.toString());
                    try {
                        // The phone number and the type value edit go to sendPhoneCode; the reply
                        // is handled by SendVerifyCodeResponseHandler.
                        HttpUtil.postWithTag(this, ApiUrls.sendPhoneCode, params,
                                new SendVerifyCodeResponseHandler(this));
                    } catch (Exception e) {
                        LoadingDialogUtil.hideLoading();
                        e.printStackTrace();
                    }
                }
            }
        } else if (v == areaCodeTextView) {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            // Request code 777 is the one onActivityResult matches to read the chosen country.
            startActivityForResult(intent, 777);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves the area code unchanged; resultCode is not checked, so any returned
        // intent with this request code is used.
        if (requestCode == 777 && data != null) {
            countryCode = data.getExtras().getString("ccode");
            // For a returned ccode of 44 the text becomes +44, and submitPhone later sends that
            // text as the number prefix.
            areaCodeTextView.setText("+" + countryCode);
        }
    }



    /**
     * Sends the new number only when a session token exists; without one it shows src_datalose and
     * posts nothing.
     */
    final void submitPhone() {
        if (AppConstants.token != null) {
            new TimeUtil();

            HashMap<String, String> params = new HashMap<String, String>();

            JSONObject object = new JSONObject();
            try {
                params.put("token", TokenEncoder.encode(AppConstants.token + ""
                        + TimeUtil.getTimestamp()));
                // The phone value joins the area code text and the trimmed number with one space,
                // so +44 and 7700 give "+44 7700".
                object.put("phone", areaCodeTextView.getText().toString().trim() + " "
                        + phoneEditText.getText().toString().trim());
                params.put("data", object.toString());

                // Posted without an activity tag, unlike the verification requests; the reply goes
                // to ModifyPhoneResponseHandler.
                HttpUtil.postForm(ApiUrls.modifyPhone, params,
                        new ModifyPhoneResponseHandler(this));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
            }

        } else {
            Toast.makeText(ModifyPhoneActivity.this,
                    getString(R.string.src_datalose), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}

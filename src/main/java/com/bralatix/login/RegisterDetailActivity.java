/*
 * Optional profile screen that collects real name, career, gender and an address, then posts them
 * along with the user name and email received in the launch extras. Place and gender are picked
 * from dialogs backed by CountryChoiceListener and GenderChoiceListener; those listeners and
 * AddressResultHandler are built with this activity. A free-form address arrives through
 * onActivityResult. Skipping and a successful save both either open LoadActivity or, when setup is
 * pending, clear it and close with a slide animation.
 */
package com.bralatix.login;

import com.bralatix.util.LoadingDialogUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class RegisterDetailActivity extends CommonActivity implements View.OnClickListener {

    private Button finishButton;
    private ImageButton backButton;
    private LinearLayout sexLayout, placeLayout;
    private EditText nameEdit, workEdit;
    private TextView addButton;
    
    private String userName, email;

    /**
     * Labels for the chosen gender and place; package-visible, like the fields after them.
     */
    TextView sexText, placeText;

    /**
     * Zero means no gender was chosen and keeps sex out of the payload.
     */
    int sexCode = 0;
    String countryName = "";
    String cityName = "";
    String districtName = "";
    String streetName = "";
    /**
     * Free-form address text, set only from the 777 result and sent only when addressType is 2.
     */
    private String address = "";

    /**
     * Province, city and area parts, sent only when addressType is 1.
     */
    String city = "";
    String area = "";
    String province = "";
    String countryCode = "";

    int addressType = 0;// 0: none, 1: province/city/area, 2: free-form address

    Handler handler = new AddressResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launching requires an extras bundle; userName and email are sent back unchanged in the
        // save request.
        Bundle bundle = getIntent().getExtras();
        userName = bundle.getString("userName");
        email = bundle.getString("email");

        setContentView(R.layout.activity_reg_detail);
        finishButton = (Button) findViewById(R.id.finish);
        sexText = (TextView) findViewById(R.id.sex_text);
        placeText = (TextView) findViewById(R.id.place_text);
        workEdit = (EditText) findViewById(R.id.work);
        nameEdit = (EditText) findViewById(R.id.name);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        addButton = (TextView) findViewById(R.id.addBtn);
        placeLayout = (LinearLayout) findViewById(R.id.place);
        sexLayout = (LinearLayout) findViewById(R.id.sex);
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.addBtn:
                // Skipping mirrors RegisterDetailCallback's success path: with no pending setup it
                // moves on to LoadActivity, otherwise it clears the pending flag, raises the same
                // flags and closes with a slide-top animation.
                if (!AppConstants.needSetup) {
                    RegisterDetailActivity.this.startActivity(new Intent(RegisterDetailActivity.this, LoadActivity.class));
                    RegisterDetailActivity.this.finish();
                } else {
                    AppConstants.needSetup = false;
                    AppConstants.flagA = true;
                    AppConstants.flagB = true;
                    AppConstants.flagC = true;
                    AppConstants.flagD = true;
                    AppConstants.flagF = true;
                    AppConstants.flagG = true;
                    AppConstants.flagH = true;
                    AppConstants.flagI = true;
                    AppConstants.flagK = true;
                    AppConstants.flagE = true;
                    RegisterDetailActivity.this.finish();
                    RegisterDetailActivity.this.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
                }
                break;
            case R.id.place:
                // Offers China or another country; the choice is handled by CountryChoiceListener.
                new AlertDialog.Builder(RegisterDetailActivity.this).setItems(
                        new String[]{RegisterDetailActivity.this.getString(R.string.src_china), RegisterDetailActivity.this.getString(R.string.src_other)},
                        new CountryChoiceListener(this)).create().show();
                break;
            case R.id.sex:
                // Offers male or female; the choice is handled by GenderChoiceListener.
                new AlertDialog.Builder(RegisterDetailActivity.this).setItems(
                        new String[]{RegisterDetailActivity.this.getString(R.string.src_male), RegisterDetailActivity.this.getString(R.string.src_female)},
                        new GenderChoiceListener(this)).create().show();
                break;
            case R.id.finish:
                // The dialog is hidden by RegisterDetailCallback, or by the catch below if
                // building or sending the request fails.
                LoadingDialogUtil.showLoading(RegisterDetailActivity.this);
                String nameString = null;

                if (nameEdit.getText() != null) {
                    nameString = nameEdit.getText().toString();
                }
                String workString = null;

                if (workEdit.getText() != null) {
                    workString = workEdit.getText().toString();
                }
                HashMap<String, String> params = new HashMap<String, String>();
                JSONObject userObject = new JSONObject();
                try {
                    // Blank or whitespace-only entries are left out, so "  " sends no realName.
                    if (nameString != null && !nameString.equals("") && !nameString.trim().isEmpty()) {
                        userObject.put("realName", nameString);
                    }
                    if (workString != null && !workString.equals("") && !workString.trim().isEmpty()) {
                        userObject.put("career", workString);
                    }
                    if (sexCode != 0) {
                        userObject.put("sex", sexCode);
                    }
                    userObject.put("userName", userName);
                    userObject.put("email", email);

                    // Type 1 sends the structured parts, type 2 sends the free-form address with
                    // empty structured parts, and type 0 sends no address keys at all.
                    if (addressType == 1) {
                        userObject.put("country", countryCode);
                        userObject.put("province", province);
                        userObject.put("city", city);
                        userObject.put("area", area);
                    } else if (addressType == 2) {
                        userObject.put("country", countryCode);
                        userObject.put("address", address);

                        userObject.put("province", "");
                        userObject.put("city", "");
                        userObject.put("area", "");
                    }
                    params.put("data", userObject.toString());
                    String loginToken = AppConstants.token;
                    // The request token is the stored login token with a timestamp appended,
                    // encoded together; token T and timestamp 12345 encode as T12345.
                    params.put("token", com.bralatix.util.TokenEncoder.encode(loginToken + "" + (new TimeUtil()).getTimestamp()));
                    params.toString();
                    HttpUtil.postWithTag(this, ApiUrls.addInfoUrl, params, new RegisterDetailCallback(this));
                } catch (Exception e) {
                    LoadingDialogUtil.hideLoading();
                    e.printStackTrace();
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0, Activity.RESULT_CANCELED, is ignored; any other result for 777 must
        // carry an intent with extras.
        if (resultCode != 0) {
            switch (requestCode) {
                case 777:
                    Bundle extras = data.getExtras();
                    address = extras.getString("address");
                    countryCode = extras.getString("ccoun");
                    countryName = extras.getString("cname");
                    addressType = 2;
                    // Shows the country name and address separated by a space, so cname X and
                    // address Y give "X Y".
                    placeText.setText(countryName + " " + address);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

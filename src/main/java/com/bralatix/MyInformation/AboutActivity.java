/*
 * Shows the "about" page: the installed version name plus rows that open the function
 * introduction, three web pages and an update check. Every click goes through one onClick that
 * compares the clicked view with the stored fields by identity. The update check posts a token and
 * a small JSON payload to the update endpoint and hands the reply to AboutUpdateCallback with this
 * activity. Back, whether from the button or the hardware key, finishes with a slide-out
 * animation.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppUpdateDialog;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends CommonActivity implements View.OnClickListener {
    private ImageButton backButton;
    private LinearLayout functionIntroductionLayout;
    private LinearLayout declarationLayout;
    private LinearLayout announcementsLayout;
    private LinearLayout checkUpdateLayout;
    private LinearLayout aboutLayout;
    private TextView versionNameTextView;
    /**
     * Display width read once in onCreate.
     */
    int screenWidth;
    PackageInfo packageInfo;
    /**
     * Created in onCreate with outside-touch cancelling turned off; this activity never shows it
     * itself.
     */
    AppUpdateDialog loadingDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_config_about_activity);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.functionIntroductionLayout = (LinearLayout) findViewById(R.id.functionIntroductionLinearLayout);
        this.declarationLayout = (LinearLayout) findViewById(R.id.declarationLinearLayout);
        this.announcementsLayout = (LinearLayout) findViewById(R.id.announcementsLinearLayout);
        this.checkUpdateLayout = (LinearLayout) findViewById(R.id.checkUpdateLinearLayout);
        this.aboutLayout = (LinearLayout) findViewById(R.id.aboutLinearLayout);
        this.versionNameTextView = (TextView) findViewById(R.id.versionNameTextView);
        try {
            // Looks up this app's own package with no extra flags, only to read its version name.
            this.packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Appending "" turns the version name into a String, so a null name prints as "null".
        this.versionNameTextView.setText(this.packageInfo.versionName+"");
        this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        this.loadingDialog = new AppUpdateDialog(this);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.backButton.setOnClickListener(this);
        this.functionIntroductionLayout.setOnClickListener(this);
        this.declarationLayout.setOnClickListener(this);
        this.announcementsLayout.setOnClickListener(this);
        this.checkUpdateLayout.setOnClickListener(this);
        this.aboutLayout.setOnClickListener(this);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each branch is picked by comparing the clicked view with a stored field by reference, so a
     * view must be assigned in onCreate and registered with this listener to be handled. Forward
     * screens slide in from the right; back slides the other way.
     */
    public void onClick(View v) {
        if (v == this.backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == this.functionIntroductionLayout) {
            startActivity(new Intent(this, FunctionintroductionActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == this.declarationLayout) {
            // WebViewActivity receives its page title and address through the "title" and "url"
            // extras; the same pattern is used for the announcements and about rows.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.myinformation_about_declaration));
            intent.putExtra("url", ApiUrls.DECLARATION_URL);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == this.announcementsLayout) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.myinformation_about_announcements));
            intent.putExtra("url", ApiUrls.ANNOUNCEMENTS_URL);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == this.checkUpdateLayout) {
            // The loading indicator is shown before the request is built.
            LoadingDialogUtil.showLoading(this);
            HashMap<String, String> para = new HashMap<String, String>();
            // The token is the encoded concatenation of the stored login token and the current
            // timestamp, so each request carries a different value.
            para.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            JSONObject data = new JSONObject();
            try {
                // The JSON payload only identifies the app type as 3.
                data.put("appType", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            para.put("data", data.toString());
            try {
                // The reply is handled by AboutUpdateCallback, which gets this activity. If
                // postForm throws, the exception is only printed.
                HttpUtil.postForm(ApiUrls.CHECK_UPDATE_URL, para, new AboutUpdateCallback(this));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (v == this.aboutLayout) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.myinformation_about_about));
            intent.putExtra("url", ApiUrls.ABOUT_URL);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Only its first press, with a repeat count of 0, closes the
        // screen; repeats and other keys go to the default handling.
        if (keyCode != 4 || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        return true;
    }
}

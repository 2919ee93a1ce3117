/*
 * Settings menu for the signed-in user. onCreate measures the image cache folder, formats its size
 * into a label, hides the exit row for guests and routes every row to one onClick. Account,
 * identification and feedback open only for non-guests; guests are sent to LoginChecker instead.
 * The exit row shows ExitConfirmDialog, whose onCreate fills this activity's confirm and cancel
 * fields, so listeners can only be attached after the dialog has been shown. Clearing the cache
 * shows the progress overlay and starts ClearCacheTask.
 */
package com.bralatix.MyInformation;

import com.bralatix.util.BitmapUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyInformation.useralbum.UserInfoActivity;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.math.BigDecimal;


public class ConfigActivity extends CommonActivity implements View.OnClickListener {
    private ImageButton backButton;
    private LinearLayout myAccountLayout;
    private LinearLayout metricLayout;
    private LinearLayout languageLayout;
    private LinearLayout aboutLayout;
    private LinearLayout identificationLayout;
    private LinearLayout answerLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout exitButton;
    private LinearLayout exitLayout;
    private LinearLayout cacheLayout;
    /**
     * Captured once when the activity is constructed; a later change to AppConstants.currentUser
     * is not seen by this screen.
     */
    private UserData userData;
    /**
     * Null until ExitConfirmDialog.onCreate assigns it.
     */
    private TextView confirmTextView;
    private TextView cancelTextView;
    public TextView cacheSizeTextView;
    ExitConfirmDialog exitDialog;
    public RelativeLayout progressLayout;
    /**
     * Folder that was measured in onCreate; public so code outside this class can reach it.
     */
    public File cacheDir;

    public ConfigActivity() {
        this.userData = AppConstants.currentUser;
    }

    /**
     * Same logout request as elsewhere: a loading indicator, then an encoded token made from the
     * stored token and a timestamp, posted to the logout endpoint. ConfigLogoutCallback handles
     * the reply, and exceptions are only printed.
     */
    static void logout(ConfigActivity activity) {
        LoadingDialogUtil.showLoading(activity);
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.postForm(ApiUrls.LOGOUT_URL, para, new ConfigLogoutCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_config_activity);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.myAccountLayout = (LinearLayout) findViewById(R.id.myaccountLinearLayout);
        this.metricLayout = (LinearLayout) findViewById(R.id.metricLinearLayout);
        this.languageLayout = (LinearLayout) findViewById(R.id.languageLinearLayout);
        this.aboutLayout = (LinearLayout) findViewById(R.id.aboutLinearLayout);
        this.exitButton = (LinearLayout) findViewById(R.id.exitButton);
        this.exitLayout = (LinearLayout) findViewById(R.id.exitLinearLayout);
        this.identificationLayout= (LinearLayout) findViewById(R.id.ll_config_identification);
        this.feedbackLayout= (LinearLayout) findViewById(R.id.ll_config_feedback);
        this.answerLayout= (LinearLayout) findViewById(R.id.ll_config_answer);
        this.cacheLayout= (LinearLayout) findViewById(R.id.ll_config_cache);
        this.cacheSizeTextView= (TextView) findViewById(R.id.tv_config_cache);
        this.progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        try {
            // Each step divides by 1024 and stops at the first unit below 1. For example, 500
            // bytes gives 0.49 KB, which is below 1, so the label is "500.0Byte". 1,572,864 bytes
            // gives 1536 KB and then 1.5 MB, so the label is "1.50". Only the byte case carries a
            // unit; the others show just the number, rounded half-up to two places.
            cacheDir = new File(BitmapUtil.getCachePath(getApplicationContext(), "imageloader/Cache"));
            double size = BitmapUtil.getFolderSize(cacheDir);
            String cacheSize = "";
            double kiloByte = size / 1024.0;
            if (kiloByte < 1.0d) {
                cacheSize = size + "Byte";
            } else {
                double megaByte = kiloByte / 1024.0;
                if (megaByte < 1.0d) {
                    // The double is turned into its shortest decimal string before rounding, so a
                    // value such as 1.005 rounds as written rather than by its binary form.
                    BigDecimal result = new BigDecimal(Double.toString(kiloByte));
                    cacheSize = result.setScale(2, 4).toPlainString() + "";
                } else {
                    double gigaByte = megaByte / 1024.0;
                    if (gigaByte < 1.0d) {
                        BigDecimal result = new BigDecimal(Double.toString(megaByte));
                        cacheSize = result.setScale(2, 4).toPlainString() + "";
                    } else {
                        double teraBytes = gigaByte / 1024.0;
                        if (teraBytes < 1.0d) {
                            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
                            cacheSize = result.setScale(2, 4).toPlainString() + "";
                        } else {
                            // This branch builds the BigDecimal from the double itself, so
                            // rounding works on its exact binary value rather than its decimal
                            // string.
                            BigDecimal result = new BigDecimal(teraBytes);
                            cacheSize= result.setScale(2, 4).toPlainString() + "";
                        }
                    }
                }
            }
            cacheSizeTextView.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(AppConstants.isGuest){
            // Guests never see the exit row, so the exit dialog cannot be opened for them.
            exitLayout.setVisibility(View.GONE);
        }
        this.backButton.setOnClickListener(this);
        this.myAccountLayout.setOnClickListener(this);
        this.metricLayout.setOnClickListener(this);
        this.languageLayout.setOnClickListener(this);
        this.aboutLayout.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        this.identificationLayout.setOnClickListener(this);
        this.feedbackLayout.setOnClickListener(this);
        this.answerLayout.setOnClickListener(this);
        this.cacheLayout.setOnClickListener(this);

    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onClick(View v) {
        if (v == this.backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == this.myAccountLayout) {
            // Non-guests open their profile with no slide animation, and the early return skips
            // the login check below.
            if (!AppConstants.isGuest) {
                Intent intent = new Intent(this, UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // Profile data comes from the user captured at construction, not from a fresh read
                // of AppConstants.currentUser.
                bundle.putString("userId", "");
                bundle.putString("userName", this.userData.getUserName());
                bundle.putString("avatar", this.userData.getAvatar());
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            LoginChecker.getInstance().checkLogin(this);
        } else if (v == this.metricLayout) {
            startActivity(new Intent(this, MetricActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == this.languageLayout) {
            startActivity(new Intent(this, LanguageActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == this.aboutLayout) {
            startActivity(new Intent(this, AboutActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == this.exitButton) {
            // show() runs the dialog's onCreate, which assigns confirmTextView and cancelTextView.
            // The listeners are attached only after show(); before it, those fields are still
            // null.
            this.exitDialog = new ExitConfirmDialog(this);
            this.exitDialog.setCanceledOnTouchOutside(false);
            this.exitDialog.show();
            // The width is set to the full display width and the height to -2 (WRAP_CONTENT). This
            // runs after show() so it applies to the created window.
            this.exitDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth(), -2);
            this.confirmTextView.setOnClickListener(new ConfigConfirmListener(this));
            this.cancelTextView.setOnClickListener(new ConfigDismissListener(this));
        } else if(v==this.identificationLayout){
            if(!AppConstants.isGuest){
                startActivity(new Intent(this, IdentificationActivity.class));
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }else{
                LoginChecker.getInstance().checkLogin(this);
            }
        }else if(v==this.answerLayout){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.myinformation_server_answer));
            intent.putExtra("url", ApiUrls.SERVER_ANSWER_URL);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }else if(v==this.feedbackLayout){
            if(!AppConstants.isGuest) {
                startActivity(new Intent(this, FeedbackActivity.class));
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }else{
                LoginChecker.getInstance().checkLogin(this);
            }
        }else if(v==this.cacheLayout){
            // The progress overlay is made visible before the background task starts.
            this.progressLayout.setVisibility(View.VISIBLE);
            new ClearCacheTask(this).execute(new Void[]{});
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key press closes the screen; key repeats and other keys get the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        return true;
    }

    /**
     * Inner dialog tied to the enclosing activity. Besides setting its own title, it passes its
     * two action labels back to the activity, which attaches the confirm and dismiss listeners.
     */
    public final class ExitConfirmDialog extends Dialog {
        private TextView titleTextView;
        private ConfigActivity configActivity;
        public ExitConfirmDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);
            // The context argument goes only to the Dialog constructor; the activity reference is
            // always the enclosing instance.
            this.configActivity = ConfigActivity.this;
        }

        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_dialog);
            this.titleTextView = (TextView) findViewById(R.id.titleTv);
            // Writes into the outer activity's fields rather than keeping the views locally, which
            // is how onClick can reach them after show().
            this.configActivity.confirmTextView = (TextView) findViewById(R.id.confirmTv);
            this.configActivity.cancelTextView = (TextView) findViewById(R.id.cancleTv);
            // The title joins two string resources with a line break between them.
            this.titleTextView.setText(this.configActivity.getString(R.string.myinformation_config_exit_title_1) + "\n" + this.configActivity.getString(R.string.myinformation_config_exit_title_2));
        }
    }
}

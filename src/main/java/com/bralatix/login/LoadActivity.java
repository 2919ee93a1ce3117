/*
 * Runs the startup splash screen. It applies the saved language to the app's resources, sets up
 * the server URLs and sends the startup requests: country check, share article names, welcome
 * banner, user info, message count and update check. It also prepares the local tables and
 * restores the saved login and user data. The completion flags are plain fields set through the
 * mark, finish and expire methods, while SplashTask sets timerExpired directly from the timer
 * thread. StartupWaiter gets this activity on its own thread once every request has been sent, and
 * createMainIntent later builds the main-screen intent from checkUpdateUrl and description.
 */
package com.bralatix.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.DBManager.CarDataStore;
import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.JavaBean.UserData;
import com.bralatix.ble.R;
import com.bralatix.fragment.MainActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadActivity extends Activity {

    /**
     * Built by initImageOptions and null until then, so that method must run before displayImage
     * uses these options.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    ImageView advImage;
    /**
     * tokenDone and userDone are set together by markUserInfoDone, flagDone by
     * markMessageCountDone and configDone by markUpdateCheckDone. In offline mode onCreate sets
     * the first three at once and leaves configDone to the update check.
     */
    boolean tokenDone = false;
    boolean userDone = false;
    boolean flagDone = false;
    boolean configDone = false;
    /**
     * Read from AppConstants.currentUser when the activity object is built, which is before
     * onCreate restores any saved login info.
     */
    UserData userData = AppConstants.currentUser;
    TextView jumpButton;
    PackageInfo packageInfo;
    /**
     * Both start as null; createMainIntent forwards checkUpdateUrl even when it is still null, and
     * description only once it is set.
     */
    String checkUpdateUrl = null;
    String description = null;
    public Gson gson;
    /**
     * Set by SplashTask on the Timer's thread splashDelay milliseconds (2000) after onCreate
     * schedules it, or earlier by expireSplashTimer.
     */
    boolean timerExpired = false;
    private int splashDelay = 2000;
    /**
     * Kept true from onStart until onStop; onResume sets it again and onDestroy clears it.
     */
    boolean visible = true;
    /**
     * Stays 1 until startJumpAnimation first runs and sets it to 0, so the skip button animation
     * starts at most once.
     */
    int animationPending = 1;
    boolean introFinished = false;
    private GameDataPreferences configLoader;
    String pendingTitle;
    String pendingMessage;
    /**
     * Receives the cached intro banner from onCreate as a message with what set to 1.
     */
    Handler handler = new LoadHandler(this);
    /**
     * Filled by createMainIntent, which replaces it on every call; null before the first call.
     */
    public Intent intent;

    private ImageView bgImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();

        {
            // /////////////////////////////////////语言
            // ///////////////////////////////////////////////////////
            AppPreferences appPreferences = new AppPreferences(LoadActivity.this);
            // The saved language setting is loaded first, because every branch below reads
            // AppConstants.languageType.
            appPreferences.loadLanguage();
            int languageType = AppConstants.languageType;

            // Type 0 leaves the resources' locale as it is and AUTO resets it to the device
            // default; any other type forces its own locale.
            if (languageType == 0 || languageType == AppConstants.LanguageType.AUTO) {

                if (languageType == AppConstants.LanguageType.AUTO) {
                    // 自动选择语言时刷新语言
                    Configuration config = getResources().getConfiguration();
                    config.locale = Locale.getDefault();
                    getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                }
            } else {
                Configuration config = getResources().getConfiguration();
                // An unlisted type keeps the current locale, but the configuration is still pushed
                // to the resources.
                if (languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE) {
                    config.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE) {
                    config.locale = Locale.TRADITIONAL_CHINESE;
                } else if (languageType == AppConstants.LanguageType.ENGLISH) {
                    config.locale = Locale.ENGLISH;
                } else if (languageType == AppConstants.LanguageType.KOREAN) {
                    config.locale = Locale.KOREA;
                } else if (languageType == AppConstants.LanguageType.OTHER) {
                    config.locale = new Locale("", "");
                }
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            }

            // Next decide AppConstants.isChineseLanguage. With an explicit type only
            // SIMPLIFIED_CHINESE counts, so TRADITIONAL_CHINESE sets it false; with type 0 the
            // flag is left as it was.
            if (languageType == 0 || languageType == AppConstants.LanguageType.AUTO) {
                if (languageType == AppConstants.LanguageType.AUTO) {
                    // For AUTO the flag follows the device locale's language and its lowercased
                    // country.
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage();
                    String country = locale.getCountry();
                    country = country.toLowerCase();
                    boolean is_zh = false;

                    if ("".equals(language)) {
                        if ("".equals(country)) {
                            language = "";
                        } else if ("".equals(country)) {
                            language = "";
                        }
                    } else if ("".equals(language)) {
                        if ("".equals(country)) {
                            language = "";
                        } else if ("".equals(country)) {
                            language = "";
                        }
                    }

                    if ((language != null) && (language.trim().equals(""))) {
                        is_zh = true;
                    } else {
                        is_zh = false;
                    }

                    if (is_zh) {
                        AppConstants.isChineseLanguage = true;
                    } else {
                        AppConstants.isChineseLanguage = false;
                    }
                }
            } else {
                if (languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE) {

                    AppConstants.isChineseLanguage = true;
                } else {

                    AppConstants.isChineseLanguage = false;
                }
            }

            // //////////////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////// 支持语言结束
            // ///////////////////////////////////////////////////////////

        }

        // serverUrl is assigned before initUrls is called, while serverHost keeps only the
        // resource value without baseUrl.
        ApiUrls.serverUrl = ApiUrls.baseUrl + getResources().getString(R.string.url_server);
        ApiUrls.initUrls();
        ApiUrls.serverHost = getResources().getString(R.string.url_server);
        HttpUtil.isVpnUsed2();
        // Without a network the country check is not sent. A toast tells the user, and the app
        // object is marked as outside China with a failed network.
        if (HttpUtil.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<String, String>();
            try {

                HttpUtil.postForm(ApiUrls.countryCheckUrl, params, new CountryCheckCallback(LoadActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String tip = LoadActivity.this.getString(R.string.network_connetction_close);
            ToastUtil.showToast(this, tip);
            MyApplicationLike.getInstance().isInChina = false;
            MyApplicationLike.getInstance().isNetFail = true;
        }

        // The share article names are requested whether or not a network is available.
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            String url = ApiUrls.articleNameUrl;
            HttpUtil.getForm(url, params, new ShareArticleNameCallback(LoadActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 复制自定义地图样式到文件
        copyCustomConfig();

        // The custom map style is copied before the splash timer starts. The timer is scheduled
        // before the layout is set, so its 2000 ms include the rest of onCreate.
        Timer timer = new Timer();
        timer.schedule(new SplashTask(), splashDelay);

        setContentView(R.layout.mycar_main_bg_activity);

        bgImage = (ImageView) findViewById(R.id.iv_load_bg);

        // Because && binds tighter than ||, only the AUTO term carries the device language test;
        // both Chinese types pick the first logo on their own.
        if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE || AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE || AppConstants.languageType == AppConstants.LanguageType.AUTO
                && Locale.getDefault().getLanguage().contains("")) {
            bgImage.setImageResource(R.drawable.boot_page_logo_inmotion);
        } else {
            bgImage.setImageResource(R.drawable.boot_page_logo_inmotion_f);
        }

        advImage = (ImageView) findViewById(R.id.adv);
        jumpButton = (TextView) findViewById(R.id.jumpBtn);

        jumpButton.setOnClickListener(new LoadClickListener(LoadActivity.this));

        // TimeUtil is constructed once here, before its static getTimestamp supplies the request
        // tokens.
        new TimeUtil();

        params = new HashMap<String, String>();
        JSONObject json = new JSONObject();

        try {
            // The banner request sends {"flag":"WELCOME_BLUE"} as the JSON text of the data form
            // field.
            json.put("flag", "WELCOME_BLUE");
            params.put("data", json.toString());
            String str = params.toString();
            HttpUtil.postForm(ApiUrls.bannerUrl, params, new ArticleBannerCallback(LoadActivity.this));
        } catch (Exception e) {
            String aa = "";
            aa += e;
            e.printStackTrace();
        }

        {
            // 开启表格
            CarDataStore.getInstance(this).createTables();
            ShareDataStore.getInstance(this).createShareTable();
            // 获取登录信息
            (new AppPreferences(LoadActivity.this)).restoreLoginInfo();

            // restoreLoginInfo runs first, so the metric settings are loaded under whatever
            // AppConstants.userName holds after it.
            configLoader = new GameDataPreferences(this, AppConstants.userName);
            configLoader.loadMetric();
            (new AppPreferences(LoadActivity.this)).saveDbName();

            // A saved intro banner is shown at once: the handler gets it as message 1 and its
            // image is loaded into advImage. With nothing saved, no banner is shown here.
            BannerInfo info = new AppPreferences(this).getIntroduceAdv();
            if (info != null) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = info;
                handler.sendMessage(msg);

                // The display options must exist before displayImage runs.
                initImageOptions();
                com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

                imageLoader.displayImage(info.getImageUrl(), advImage, imageOptions);
            }

            // 读用户已经保存数据
            GameDataPreferences prefs = new GameDataPreferences(this, AppConstants.userName);
            // A second GameDataPreferences for the same user name reads the saved user data.
            prefs.loadUserData();

            if (!AppConstants.offlineMode) {

                // Each request gets its own token: AppConstants.token is joined with the current
                // timestamp and then encoded. For a token abc and a timestamp 123, the text that
                // is encoded is abc123.
                String timestamp = "" + TimeUtil.getTimestamp();
                HashMap<String, String> requestParams = new HashMap<String, String>();

                String key = AppConstants.token + "" + timestamp;
                String token = TokenEncoder.encode(key);
                requestParams.put("token", token);

                try {
                    HttpUtil.getForm(ApiUrls.userInfoUrl, requestParams, new UserInfoCallback(LoadActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                requestParams = new HashMap<String, String>();
                // The timestamp is read again, so this token can differ from the user info token.
                key = AppConstants.token + "" + TimeUtil.getTimestamp();
                token = TokenEncoder.encode(key);

                requestParams.put("token", token);
                try {

                    HttpUtil.getForm(ApiUrls.messageCountUrl, requestParams, new MessageCountCallback(LoadActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline mode skips both requests and marks their flags as if they had answered;
                // configDone is not set here.
                tokenDone = true;
                userDone = true;
                flagDone = true;
            }

        }

        // packageInfo stays null if the package lookup fails.
        try {
            packageInfo = LoadActivity.this.getPackageManager().getPackageInfo(LoadActivity.this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        params = new HashMap<String, String>();
        String key = AppConstants.token + "" + TimeUtil.getTimestamp();
        String token = TokenEncoder.encode(key);
        params.put("token", token);

        // The update check is always sent, offline mode included. It carries its own token and the
        // data {"appType":3}.
        JSONObject updateData = new JSONObject();
        try {
            updateData.put("appType", 3);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("data", updateData.toString());

        try {
            HttpUtil.postForm(ApiUrls.updateCheckUrl, params, new UpdateCheckCallback(LoadActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final LoadActivity activity = LoadActivity.this;

        // The waiter starts only after every request above has been sent, and it is given this
        // activity.
        new Thread(new StartupWaiter(activity)).start();
    }

    /**
     * Starts a new CarCheckTask on every call and needs no activity instance.
     */
    static void startLoadTask() {
        new CarCheckTask().execute();
    }

    // The skip button ends the wait for the server answers and the splash timer
    void finishIntro() {
        introFinished = true;
    }

    void expireSplashTimer() {
        timerExpired = true;
    }

    // Each startup request marks its flag when it has answered, successfully or not
    void markUserInfoDone() {
        tokenDone = true;
        userDone = true;
    }

    void markMessageCountDone() {
        flagDone = true;
    }

    void markUpdateCheckDone() {
        configDone = true;
    }

    // Prepares the intent that opens the main screen
    void createMainIntent() {
        intent = null;
        intent = new Intent(this, MainActivity.class);
        // isChina is true for SIMPLIFIED_CHINESE, or for AUTO subject to the device language and
        // country tests, and false otherwise.
        if ((AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE) || (AppConstants.languageType == AppConstants.LanguageType.AUTO && Locale.getDefault().getLanguage().contains("") && Locale.getDefault().getCountry().contains(""))) {
            intent.putExtra("isChina", true);
        } else {
            intent.putExtra("isChina", false);
        }
        intent.putExtra("checkUpdateUrl", checkUpdateUrl);
        if (description != null) {
            intent.putExtra("description", description);
        }
    }

    private void copyCustomConfig() {
        // The raw style resource is copied into custom_config under the app's files directory on
        // every start. FileOutputStream truncates the file, so any earlier copy is overwritten.
        File myConfig = new File(LoadActivity.this.getFilesDir(), "custom_config");
        myConfig.exists();
        InputStream is = this.getResources().openRawResource(R.raw.custom_config_0323);
        FileOutputStream fs;
        try {
            fs = new FileOutputStream(myConfig);
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte resource is written as
            // 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fs.write(buffer, 0, len);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The map style path is set even when the copy threw, so it points at whatever file exists
        // at that moment.
        MapView.setCustomMapStylePath(myConfig.getAbsolutePath());
    }

    /**
     * Runs on the Timer's own thread, not the UI thread, and only sets timerExpired on the
     * activity captured when the task was built.
     */
    public final class SplashTask extends TimerTask {
        private LoadActivity activity;

        public SplashTask() {
            this.activity = LoadActivity.this;
        }

        @Override
        public final void run() {
            activity.timerExpired = true;
        }
    }

    /**
     * synchronized together with animationPending, so repeated calls from any thread start the
     * animation once. Over 300 ms the skip button grows to twice its size around its centre and
     * fades from opaque to clear. fillAfter keeps that end state, and SplashAnimationListener
     * receives the animation events.
     */
    public final synchronized void startJumpAnimation() {
        if (animationPending == 0) {
            return;
        }
        Animation sa = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation aa = new AlphaAnimation(1.0f, 0.0f);

        sa.setDuration(300);
        aa.setDuration(300);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(sa);
        set.addAnimation(aa);
        set.setRepeatCount(0);
        set.setFillAfter(true);
        set.setAnimationListener(new SplashAnimationListener(LoadActivity.this));
        jumpButton.startAnimation(set);

        animationPending = 0;
    }

    /**
     * Images are cached in memory and on disc, follow their EXIF orientation and are stretched to
     * fill the view exactly. They decode as RGB_565, at 2 bytes per pixel instead of 4 for
     * ARGB_8888, and the view is cleared before each load.
     */
    public final void initImageOptions() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options)
                .resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public void onStart() {
        super.onStart();
        visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        visible = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        visible = false;
    }
}

/*
 * Shows one car's feature screen. It picks the R1, V3 or L6 button panel by car type and wires
 * every feature button to a click handler. At start it posts the car's type, id and a version
 * number to the car-features endpoint with a handler bound to this activity. It also sends one
 * fixed frame over Bluetooth if a device is connected. Features are numbered 1 to 8: 1 remote
 * control, 2 route, 3 find car, 4 electronic fence, 5 event recorder, 6 paint, 7 check, 8 music. A
 * click opens a feature's page when its flag is set, or else starts a buy flow that ends in
 * saveFeatureFlag setting the flag and writing it to preferences.
 */
package com.bralatix.MyCars;

import com.bralatix.util.TokenEncoder;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralatix.util.ByteUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderActivity;
import com.bralatix.MyCars.GoogleMap.FindCarActivityWithGoogle;
import com.bralatix.MyCars.Map.FindCarActivity;
import com.bralatix.MyCars.MusicSetting.MusicAlbumActivity;
import com.bralatix.MyCars.MusicSetting.MusicSettingActivity;
import com.bralatix.MyCars.Paint.PaintActivity;
import com.bralatix.MyInformation.exchange.ExchangeItem;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.ShareFailDialog;
import com.bralatix.util.YesNoDialog;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.AppConstants.FrameType;
import com.bralatix.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The boolean fields are package-visible and start false. saveFeatureFlag sets one to true.
 * onClick reads them to decide between opening a feature page and offering it for purchase, so a
 * flag set here applies to the very next click.
 */
public class MyCarFunctionActivity extends BaseActivity2 implements OnClickListener
{
    /** 表示是否已经开放事件记录功能 */
    boolean actionRecorderFlag = false;
    /** 表示是否已经开放遥控功能 */
    boolean controlFlag = false;
    /** 表示是否已经开放行车路线功能 */
    boolean myRouteFlag = false;
    /** 表示是否已经开放电子围栏功能 */
    boolean electronicFenceFlag = false;
    /** 表示是否已经开放寻车功能 */
    boolean findCarFlag = false;
    /** 表示是否已经开放状态涂装功能 */
    boolean paintFlag = false;
    /** 表示是否已经开放音乐定制功能 */
    boolean musicCustomizationFlag = false;
    /** 当前车辆信息 */
    private CarData carData;
    /** 功能说明栏 */
    private LinearLayout r1RouteLayout;
    /**
     * These R1 description rows are shown or hidden only by updateFeatureLayouts, according to the
     * feature codes it is given.
     */
    private LinearLayout r1MusicLayout;
    private LinearLayout r1CheckLayout;
    /** V3功能区 */
    private LinearLayout v3Layout;
    /**
     * The fence row follows feature code 4 in updateFeatureLayouts.
     */
    private LinearLayout r1ElectronicFenceLayout;
    /** R1功能区 */
    private LinearLayout r1Layout;
    /**
     * The control, find-car and paint rows follow feature codes 1, 3 and 6.
     */
    private LinearLayout r1ControlLayout;
    private LinearLayout r1FindCarLayout;
    private LinearLayout r1PaintLayout;
    /** L6功能区 */
    private LinearLayout l6Layout;
    /**
     * The record row follows feature code 5.
     */
    private LinearLayout r1RecordLayout;
    /** V3行车路线功能说明栏 */
    private LinearLayout v3RouteLayout;
    /** V3校验功能说明栏 */
    private LinearLayout v3CheckLayout;
    /** L6行车路线功能说明栏 */
    private LinearLayout l6RouteLayout;
    /** L6校验功能说明栏 */
    private LinearLayout l6CheckLayout;

    /** 功能按钮 */
    private ImageButton recordBtn;
    /**
     * All these buttons share one listener, this activity. onClick tells them apart by comparing
     * the clicked view with each field, so each field must hold the exact instance found in
     * onCreate.
     */
    private ImageButton controlBtn;
    private ImageButton paintingBtn;
    private ImageButton myRouteBtn;
    private ImageButton electronicFenceBtn;
    private ImageButton findCarBtn;
    private ImageButton checkBtn;
    private ImageButton musicCustomizationBtn;
    /** 返回键 */
    private ImageButton backBtn;
    /** V3行车路线按钮 */
    private ImageButton myRouteV3Btn;
    /** V3校验按钮 */
    private ImageButton checkV3Btn;
    /**
     * This V3 music button shares musicCustomizationFlag and purchase code 8 with the R1 music
     * button, but it opens a different page once the feature is owned.
     */
    private ImageButton musicCustomizationV3Btn;
    /** L6行车路线按钮 */
    private ImageButton myRouteL6Btn;
    /** L6校验按钮 */
    private ImageButton checkL6Btn;
    /** 功能选择dialog */
    ShareFailDialog mFunctionChoseDialog;
    /** 购买确认dialog */
    YesNoDialog mBuyConfirmDialog;
    /**
     * The preferences file is per user and per car. It is opened in onCreate and named from the
     * user name and car id.
     */
    SharedPreferences prefs;
    /**
     * A single editor is reused by every saveFeatureFlag call instead of creating one per write.
     */
    SharedPreferences.Editor prefsEditor;
    /** 进度条 */
    RelativeLayout progressLayout;
    /** V3音乐功能说明栏 */
    private LinearLayout v3MusicLayout;

    public MyCarFunctionActivity()
    {
        ImageLoader.getInstance();
        com.bralatix.JavaBean.UserData carSession = AppConstants.currentUser;
    }

    /**
     * 购买功能
     */
    static void buyFeature(MyCarFunctionActivity activity, int featureCode, int price)
    {
        // The progress overlay is shown before the request goes out, so the response handler gets
        // a visible overlay to work with.
        activity.progressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> postData = new java.util.HashMap<String, String>();
        // The token is AppConstants.token joined to the device id with "@", then passed through
        // TokenEncoder. The same form is used in requestFeature and onCreate.
        postData.put("token", TokenEncoder.encode(AppConstants.token + "@" + DeviceInfo.getDeviceId()));
        JSONObject jsonObject = new JSONObject();
        try
        {
            // The only entry in the data JSON is the feature code. The price is not sent and goes
            // only to the response handler.
            jsonObject.put("carFeatureCode", featureCode);
            postData.put("data", jsonObject.toString());
            String str = "233" + postData.toString();
            // BuyFeatureResponseHandler gets the activity, the price and the code, so it has what
            // it needs to act on this activity after the purchase.
            HttpUtil.postForm(ApiUrls.buyFeatureUrl, postData,
                new BuyFeatureResponseHandler(activity, price, featureCode));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    static void requestFeature(MyCarFunctionActivity activity, String value, int code)
    {
        // The request is only sent when a login token exists. Otherwise the user gets a short
        // data-lost toast and no progress overlay.
        if (AppConstants.token != null)
        {
            activity.progressLayout.setVisibility(View.VISIBLE);
            new DeviceInfo();
            java.util.HashMap<String, String> postData = new java.util.HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            try
            {
                String url = ApiUrls.featureRequestUrl;
                postData.put("token", TokenEncoder.encode(AppConstants.token + "@" + DeviceInfo.getDeviceId()));
                jsonObject.put("", value);
                postData.put("data", jsonObject.toString());
                String str = postData.toString() + url;
                // FeatureRequestResponseHandler gets the activity and the feature code, so it has
                // the code it was asked about along with the activity.
                HttpUtil.postForm(url, postData, new FeatureRequestResponseHandler(activity, code));
            }
            catch (Exception e)
            {
                String error = "" + e;
                e.printStackTrace();
            }
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT)
                .show();
        }
    }

    /**
     * 显示购买功能dialog
     * 
     * @param code
     */
    private void showBuyDialog(int code)
    {
        // The dialog is shown before its window is sized: -1 is MATCH_PARENT width and -2 is
        // WRAP_CONTENT height. Its views are relabelled each time, so one dialog instance serves
        // every feature code.
        mFunctionChoseDialog.show();
        mFunctionChoseDialog.getWindow().setLayout(-1, -2);
        mFunctionChoseDialog.titleView.setText(getString(R.string.function_need_buy));
        mFunctionChoseDialog.retryView.setText(getString(R.string.src_look));
        // The dialog's retry and delete views are relabelled as look and buy buttons. Each new
        // listener captures the code, so the same dialog works for any feature.
        mFunctionChoseDialog.retryView.setOnClickListener(new LookFunctionClickListener(this, code));

        mFunctionChoseDialog.deleteView.setText(getString(R.string.layout_buy));
        mFunctionChoseDialog.deleteView.setOnClickListener(new BuyFunctionClickListener(this, code));
        mFunctionChoseDialog.cancelView.setText(getString(R.string.cancel));
        // Cancel gets its own listener bound to this activity.
        mFunctionChoseDialog.cancelView.setOnClickListener(new FunctionDialogCancelListener(this));
    }

    /**
     * 用户购买后，保存功能
     * 
     * @param code
     */
    public final void saveFeatureFlag(int code)
    {
        prefsEditor.clear();
        // Codes 1 to 6 and 8 each set one field and one preference key. Code 7 and any other value
        // match no case, so no field or key is set before the commit.
        switch (code)
        {
            case 1:
                controlFlag = true;
                prefsEditor.putBoolean("mControlFlag", true);
                break;

            case 2:
                myRouteFlag = true;
                prefsEditor.putBoolean("mMyRouteFlag", true);
                break;

            case 3:
                findCarFlag = true;
                prefsEditor.putBoolean("mFindCarFlag", true);
                break;

            case 4:
                electronicFenceFlag = true;
                prefsEditor.putBoolean("mElectronoceFenceFlag", true);
                break;

            case 5:
                actionRecorderFlag = true;
                prefsEditor.putBoolean("mActionRecorderFlag", true);
                break;
            case 6:
                paintFlag = true;
                prefsEditor.putBoolean("mPaintFlag", true);

                break;

            // For example, a code of 8 sets musicCustomizationFlag to true and stores
            // mMusicCustomizationFlag as true.
            case 8:
                musicCustomizationFlag = true;
                prefsEditor.putBoolean("mMusicCustomizationFlag", true);
                break;
        }
        // commit writes to disk on the calling thread before returning. Its boolean result is not
        // checked.
        prefsEditor.commit();
    }

    /**
     * 购买确认dialog
     * 
     * @param code
     * @param coinItem
     */
    public final void showBuyConfirmDialog(int code, ExchangeItem coinItem)
    {
        mBuyConfirmDialog.show();
        mBuyConfirmDialog.getWindow().setLayout(-1, -2);
        // The title is built from the price cost string, the item's price, the coin unit and a
        // confirm question on a second line. For example, a price of 50 reads as cost-text 50
        // coin-text, then the question.
        mBuyConfirmDialog.titleView.setText(getString(R.string.src_buywillcost) + coinItem.getPrice()
            + getString(R.string.layout_lecoin) + "\n" + getString(R.string.src_surebuy));
        // The confirm listener captures both the exchange item and the feature code, so the
        // confirmed purchase knows what was bought and at what price.
        mBuyConfirmDialog.confirmView.setOnClickListener(new BuyConfirmClickListener(this, coinItem, code));
        mBuyConfirmDialog.cancelView.setOnClickListener(new BuyCancelClickListener(this));
    }

    /**
     * 更新功能栏
     */
    public final void updateFeatureLayouts(ArrayList<Integer> functions)
    {
        // Each feature code toggles its rows on its own. INVISIBLE rather than GONE keeps each
        // row's space, so the panels do not shift. An empty list hides every row, and a null list
        // throws on the first contains call.
        if (functions.contains(5)) {
            r1RecordLayout.setVisibility(View.VISIBLE);
        } else {
            r1RecordLayout.setVisibility(View.INVISIBLE);
        }
        if (functions.contains(1)) {
            r1ControlLayout.setVisibility(View.VISIBLE);
        } else {
            r1ControlLayout.setVisibility(View.INVISIBLE);
        }
        // Feature 2 controls the route row in all three model panels together, because the V3, L6
        // and R1 route buttons all use myRouteFlag.
        if (functions.contains(2)) {
            v3RouteLayout.setVisibility(View.VISIBLE);
            l6RouteLayout.setVisibility(View.VISIBLE);
            r1RouteLayout.setVisibility(View.VISIBLE);
        } else {
            v3RouteLayout.setVisibility(View.INVISIBLE);
            l6RouteLayout.setVisibility(View.INVISIBLE);
            r1RouteLayout.setVisibility(View.INVISIBLE);
        }
        if (functions.contains(4)) {
            r1ElectronicFenceLayout.setVisibility(View.VISIBLE);
        } else {
            r1ElectronicFenceLayout.setVisibility(View.INVISIBLE);
        }
        if (functions.contains(3)) {
            r1FindCarLayout.setVisibility(View.VISIBLE);
        } else {
            r1FindCarLayout.setVisibility(View.INVISIBLE);
        }
        if (functions.contains(6)) {
            r1PaintLayout.setVisibility(View.VISIBLE);
        } else {
            r1PaintLayout.setVisibility(View.INVISIBLE);
        }
        // When code 8 is present this makes the V3 music row visible again. That overrides the
        // hiding done in onCreate for car type "11", because this method runs later.
        if (functions.contains(8)) {
            v3MusicLayout.setVisibility(View.VISIBLE);
            r1MusicLayout.setVisibility(View.VISIBLE);
        } else {
            v3MusicLayout.setVisibility(View.INVISIBLE);
            r1MusicLayout.setVisibility(View.INVISIBLE);
        }
        // Feature 7 only toggles description rows. The check buttons in onClick open their pages
        // with no flag test.
        if (functions.contains(7)) {
            v3CheckLayout.setVisibility(View.VISIBLE);
            l6CheckLayout.setVisibility(View.VISIBLE);
            r1CheckLayout.setVisibility(View.VISIBLE);
        } else {
            v3CheckLayout.setVisibility(View.INVISIBLE);
            l6CheckLayout.setVisibility(View.INVISIBLE);
            r1CheckLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        int bundleData = 0;
        // Only request code 11 with a result intent is handled. The feature code is read from the
        // int extra "Code", and 0 (also the default when it is absent) means nothing to save. For
        // example, a result with Code 3 sets findCarFlag.
        if ((requestCode == 11) && data != null)
        {
            Bundle extras = data.getExtras();
            if (extras != null)
            {
                bundleData = extras.getInt("Code", 0);
            }
            if (bundleData != 0) saveFeatureFlag(bundleData);
        }

    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        if (view == findCarBtn)// 寻车功能
        {
            // Find car is refused for car type "0" and for users whose owner flag is not "1". Only
            // after both checks does the purchase flag decide between the buy dialog with code 3
            // and the map page.
            if (!carData.getCarType().equals("0"))
            {
                if ("1".equals(carData.getOwnerFlag()))
                {
                    if (!findCarFlag)
                    {
                        showBuyDialog(3);
                    }
                    else
                    {
                        CarData bundle;
                        bundle = carData;
                        // When useLocalMap is false, the Google Maps page is used, and it needs
                        // Play services. When it is true, the app's own map page is opened
                        // directly.
                        if (!AppConstants.useLocalMap)
                        {
                            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS)
                            {
                                // The Play services status is queried again here so that the same
                                // result code is used for the recoverable-error check and the
                                // error dialog.
                                int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

                                Toast
                                    .makeText(this, getString(R.string.src_googleservicesunavailable),
                                        3000).show();
                                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
                                {

                                    // The error dialog is started with request code 1. That value
                                    // is not the 11 that onActivityResult handles.
                                    final Dialog dialog = GooglePlayServicesUtil
                                        .getErrorDialog(resultCode, this, 1);

                                    if (dialog != null)
                                    {
                                        dialog.show();

                                    }
                                }
                            }
                            else
                            {
                                intent = new Intent(this, FindCarActivityWithGoogle.class);
                                // The car data goes along as a Parcelable extra so the map page
                                // knows which car to locate.
                                intent.putExtra("", bundle);
                                startActivity(intent);
                            }

                        }
                        else
                        {
                            intent = new Intent(this, FindCarActivity.class);
                            intent.putExtra("", bundle);
                            startActivity(intent);
                        }
                    }

                }
                else
                {
                    Toast.makeText(this, R.string.mycar_function_no_carOwner, Toast.LENGTH_SHORT)
                        .show();
                }

            }
            else
            {
                Toast.makeText(this, R.string.mycar_function_no_support, Toast.LENGTH_SHORT)
                    .show();
            }
        }
        else if (view == controlBtn)// 遥控功能
        {

            // Remote control only checks the purchase flag. Unlike find car and the fence, it does
            // not check the car type or the owner flag.
            if (!controlFlag)
            {
                showBuyDialog(1);
            }
            else
            {
                intent = new Intent(this, MyCarControlActivity.class);
                startActivity(intent);
            }
        }
        else if (view == recordBtn)// 事件记录
        {
            if (!actionRecorderFlag)
            {
                showBuyDialog(5);
            }
            else
            {
                intent = new Intent(this, ActionRecorderActivity.class);
                startActivity(intent);
            }
        }
        else if (view == paintingBtn)// 状态涂装
        {
            if (!paintFlag)
            {
                showBuyDialog(6);
            }
            else
            {
                intent = new Intent(this, PaintActivity.class);
                startActivity(intent);
            }
        }
        else if (view == myRouteBtn)// 行车路线
        {
            if (!myRouteFlag)
            {
                showBuyDialog(2);
            }
            else
            {
                // The route page is opened through ByteUtils.openPage with 3. The fence uses 2,
                // and the V3 and L6 route buttons also use 3.
                ByteUtils.openPage(this, 3);
            }
        }
        else if (view == electronicFenceBtn)// 电子围栏
        {
            // The electronic fence uses the same type and owner checks as find car before looking
            // at its purchase flag, code 4.
            if (!carData.getCarType().equals("0"))
            {
                if ("1".equals(carData.getOwnerFlag()))
                {
                    if (!electronicFenceFlag)
                    {
                        showBuyDialog(4);
                    }
                    else
                    {
                        ByteUtils.openPage(this, 2);
                    }
                }
                else
                {
                    Toast.makeText(this, R.string.mycar_function_no_carOwner, Toast.LENGTH_SHORT)
                        .show();
                }
            }
            else
            {
                Toast.makeText(this, R.string.mycar_function_no_support, Toast.LENGTH_SHORT)
                    .show();
            }

        }
        else if (view == checkBtn)// 校验功能
        {
            // The R1, V3 and L6 check buttons each open their own check activity without any
            // purchase test.
            intent = new Intent(this, CheckActivity.class);
            startActivity(intent);
        }
        else if (view == myRouteV3Btn)// V3行车路线
        {
            // The V3 and L6 route buttons behave exactly like the R1 one: same flag, same buy code
            // 2, same page.
            if (!myRouteFlag)
            {
                showBuyDialog(2);
            }
            else
            {
                ByteUtils.openPage(this, 3);
            }
        }
        else if (view == myRouteL6Btn)// L6行车路线
        {
            if (!myRouteFlag)
            {
                showBuyDialog(2);
            }
            else
            {
                ByteUtils.openPage(this, 3);
            }
        }
        else if (view == checkV3Btn)// V3校验
        {
            intent = new Intent(this, CheckV3Activity.class);
            startActivity(intent);
        }
        else if (view == checkL6Btn)// L6校验
        {
            intent = new Intent(this, CheckL6Activity.class);
            startActivity(intent);
        }
        else if (view == backBtn)
        {
            // Setting returnFlag before finishing matches what onKeyDown does for the back key, so
            // both ways of leaving mark the return the same way.
            AppConstants.returnFlag = true;
            finish();
        }
        else if (view == musicCustomizationBtn || view == musicCustomizationV3Btn)// 音乐模式定制功能
        {
            if (!musicCustomizationFlag)
            {
                showBuyDialog(8);
            }
            else
            {
                // Once music is owned, the R1 button opens the music settings page and the V3
                // button opens the album page.
                if (view == musicCustomizationBtn)
                    intent = new Intent(this, MusicSettingActivity.class);
                else
                    intent = new Intent(this, MusicAlbumActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_function_activity);

        BitmapFactory.Options options = new BitmapFactory.Options();
        new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading().build();

        // Both dialogs are created here, before any click can reach showBuyDialog or
        // showBuyConfirmDialog, which use them without a null check.
        mFunctionChoseDialog = new ShareFailDialog(MyCarFunctionActivity.this);
        mBuyConfirmDialog = new YesNoDialog(MyCarFunctionActivity.this);
        findCarBtn = (ImageButton) findViewById(R.id.findcar);
        controlBtn = (ImageButton) findViewById(R.id.control);
        recordBtn = (ImageButton) findViewById(R.id.record);
        paintingBtn = (ImageButton) findViewById(R.id.painting);
        myRouteBtn = (ImageButton) findViewById(R.id.myroute);
        electronicFenceBtn = (ImageButton) findViewById(R.id.electronicfence);
        checkBtn = (ImageButton) findViewById(R.id.checkBtn);
        musicCustomizationBtn = (ImageButton) findViewById(R.id.musicCustomizationBtn);
        myRouteV3Btn = (ImageButton) findViewById(R.id.myrouteV3Btn);
        checkV3Btn = (ImageButton) findViewById(R.id.checkV3Btn);
        musicCustomizationV3Btn = (ImageButton) findViewById(R.id.musicCustomizationV3Btn);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        myRouteL6Btn = (ImageButton) findViewById(R.id.myrouteL6Btn);
        checkL6Btn = (ImageButton) findViewById(R.id.checkL6Btn);
        /* 对应功能说明栏初始化 */
        r1MusicLayout = (LinearLayout) findViewById(R.id.R1MusicLayout);
        r1RouteLayout = (LinearLayout) findViewById(R.id.R1RouteLayout);
        r1CheckLayout = (LinearLayout) findViewById(R.id.R1CheckLayout);
        r1RecordLayout = (LinearLayout) findViewById(R.id.R1RecordLayout);
        r1ControlLayout = (LinearLayout) findViewById(R.id.R1ControlLayout);
        r1PaintLayout = (LinearLayout) findViewById(R.id.R1PaintLayout);
        r1FindCarLayout = (LinearLayout) findViewById(R.id.R1FindCarLayout);
        r1ElectronicFenceLayout = (LinearLayout) findViewById(R.id.R1ElectronicfenceLayout);
        v3MusicLayout = (LinearLayout) findViewById(R.id.V3MusicLayout);
        v3RouteLayout = (LinearLayout) findViewById(R.id.V3RouteLayout);
        v3CheckLayout = (LinearLayout) findViewById(R.id.V3CheckLayout);
        findViewById(R.id.L6MusicLayout);
        l6RouteLayout = (LinearLayout) findViewById(R.id.L6RouteLayout);
        l6CheckLayout = (LinearLayout) findViewById(R.id.L6CheckLayout);
        /* 各车型功能区初始化 */
        r1Layout = (LinearLayout) findViewById(R.id.R1LinearLayout);
        v3Layout = (LinearLayout) findViewById(R.id.V3LinearLayout);
        l6Layout = (LinearLayout) findViewById(R.id.L6LinearLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        // Giving the overlay a click listener makes it clickable, so taps while it is visible go
        // to that listener and not to the buttons beneath it.
        progressLayout.setOnClickListener(new ProgressLayoutClickListener());

        this.getWindowManager().getDefaultDisplay().getWidth();
        this.getWindowManager().getDefaultDisplay().getHeight();
        // The car comes from the launching intent. When the activity is being recreated, the copy
        // saved in onSaveInstanceState replaces it, so carData must be non-null in one of the two.
        carData = (CarData) this.getIntent().getParcelableExtra(AppConstants.CAR_DATA);
        if (savedInstanceState != null)
        {
            carData = savedInstanceState.getParcelable("");
        }
        // Exactly one model panel is left visible. When isModel returns true, only V3 is kept. Car
        // type "60" keeps only L6, and every other type keeps only R1.
        if (AppConstants.isModel(carData.getCarType(), ""))
        {
            r1Layout.setVisibility(View.GONE);
            l6Layout.setVisibility(View.GONE);
        }
        else
        {
            if ("60".equals(carData.getCarType()))// 只显示L6功能区
            {
                r1Layout.setVisibility(View.GONE);

                v3Layout.setVisibility(View.GONE);

            }
            else
            // 只显示R1功能区
            {
                v3Layout.setVisibility(View.GONE);

                l6Layout.setVisibility(View.GONE);

            }
        }

        // Car type "11" starts with the V3 music row hidden. updateFeatureLayouts can show it
        // again later.
        if (carData.getCarType().equals("11"))// 隐藏V3音乐功能说明栏
        {
            v3MusicLayout.setVisibility(View.INVISIBLE);
        }
        // Mode 0 is MODE_PRIVATE. For example, user name "u" and car id "12" give a preferences
        // file named "u_12".
        this.prefs = getSharedPreferences(AppConstants.userName + "_" + carData.getCarId(), 0);
        this.prefsEditor = this.prefs.edit();

        /* 获取功能 */
        this.progressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> postData = new java.util.HashMap<String, String>();
        postData.put("token", TokenEncoder.encode(AppConstants.token + "@" + DeviceInfo.getDeviceId()));
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("", carData.getCarType());
            jsonObject.put("", carData.getCarId());
            // The feature request carries version 2 along with the car type and id entries.
            jsonObject.put("version", 2);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        postData.put("data", jsonObject.toString());

        String str = "233" + postData.toString();
        try
        {
            // FeatureListResponseHandler is bound to this activity. Its list of codes matches what
            // updateFeatureLayouts consumes.
            HttpUtil.postForm(ApiUrls.carFeaturesUrl, postData, new FeatureListResponseHandler(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Every button field found above is registered here. A button found but not registered
        // would simply do nothing on tap.
        paintingBtn.setOnClickListener(this);
        controlBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        checkBtn.setOnClickListener(this);
        findCarBtn.setOnClickListener(this);
        myRouteBtn.setOnClickListener(this);
        electronicFenceBtn.setOnClickListener(this);
        myRouteV3Btn.setOnClickListener(this);
        checkV3Btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        musicCustomizationBtn.setOnClickListener(this);
        musicCustomizationV3Btn.setOnClickListener(this);
        myRouteL6Btn.setOnClickListener(this);
        checkL6Btn.setOnClickListener(this);
        /* 蓝牙已连接时，发送一帧数据 */
        if (AppConstants.bluetoothSupported && BleManager.getInstance().isConnected())
        {
            BlePacket packet = new BlePacket();
            packet.type = 0x08;
            packet.command = AppConstants.deviceAddress;
            packet.mode = 0x05;
            packet.header[0] = 0x01;
            packet.header[1] = 0x00;
            packet.header[2] = 0x00;
            packet.header[3] = 0x00;
            packet.header[4] = 0x00;
            packet.header[5] = 0x00;
            packet.header[6] = 0x00;
            packet.header[7] = 0x00;
            packet.state = FrameType.DATA_FRAME;
            // The frame is marked as a data frame and handed to the BleManager singleton to write.
            BleManager.getInstance().writeMessage(packet);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean Flag = true;
        // Only the first back-key event is handled here: it sets returnFlag, finishes the activity
        // and returns true to consume the key. Repeats and all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            AppConstants.returnFlag = true;
            finish();
        }
        else
        {
            Flag = super.onKeyDown(keyCode, event);
        }
        return Flag;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The car data is saved under the same key that onCreate reads back from
        // savedInstanceState, so the car survives recreation.
        outState.putParcelable("", carData);
    }

}

/*
 * Shows live car telemetry on one screen: speed digits, a needle and arc driven by the power
 * reading, a pager with an info page and a battery page, and a grid of buttons that send mode
 * commands over BLE. initView binds the views and builds the pages and listeners;
 * initViewWithActivity then wires the camera surface, sensors, record service binding and fade
 * animations; setupView runs both and then updateCarData, which loads car data from the
 * application singleton and calls refreshSpeedDisplay. When the SurfaceView's surface is created
 * or destroyed, the screen switches between a camera style and a normal style. onResume registers
 * the orientation sensor and opens the camera preview once permission and a surface holder exist,
 * and onPause undoes both and stops any recording.
 */
package com.bralatix.module.NewCars;

import com.bralatix.util.DisplayUtil;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.ble.R;
import com.bralatix.fragment.MainActivity;
import com.bralatix.module.Cars.CarFragment;
import com.bralatix.module.Cars.CarFunctionActivity;
import com.bralatix.module.NewCars.Adapter.FunctionSelectAdapter;
import com.bralatix.module.NewCars.View.OverlapView;
import com.bralatix.module.NewCars.View.RecordTimeView;
import com.bralatix.module.NewCars.View.touchView;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

@RuntimePermissions
public class CarSpeedFragment extends BaseFragment {
    /**
     * Owning car screen; null when the fragment is built through the no-argument constructor,
     * which is the one Android uses when it recreates a fragment from saved state.
     */
    public final CarFragment parentFragment;
    @BindView(R.id.iv_car_new_setting)
    ImageView mIvCarNewSettting;
    @BindView(R.id.iv_car_new_log)
    ImageView mIvCarNewLog;
    @BindView(R.id.rlayout_head)
    RelativeLayout rLayoutHead;
    @BindView(R.id.sfv_movie)
    SurfaceView mSfvMovie;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;

    @BindView(R.id.tv_speed_integer)
    TextView mTvSpeedInteger;
    @BindView(R.id.tv_speed_decimals)
    TextView mTvSpeedDecimals;
    @BindView(R.id.tv_speed_max)
    TextView mTvSpeedMax;
    @BindView(R.id.ov_speed_progress)
    OverlapView mOvSpeedProgress;
    @BindView(R.id.rtv_record_time)
    RecordTimeView mRtvRecordTime;
    @BindView(R.id.iv_speed_progress)
    ImageView mIvSpeedProgress;
    @BindView(R.id.iv_car_speed_compass)
    ImageView mIvCarSpeedCompass;
    @BindView(R.id.iv_car_speed_out_circle)
    ImageView mIvCarSpeedOutCircle;
    @BindView(R.id.rl_speed_circle)
    RelativeLayout mRlSpeedCircle;
    @BindView(R.id.vp_speed_info)
    public ViewPager mVpSpeedInfo;
    @BindView(R.id.recyclerView_function)
    RecyclerView recyclerViewFunction;
    @BindView(R.id.touch_view)
    touchView mTouchView;
    @BindView(R.id.tv_speed_unit)
    TextView mTvSpeedUnit;
    @BindView(R.id.tv_speed_max_power)
    TextView mTvSpeedMaxPower;
    @BindView(R.id.tv_speed_standard_power)
    TextView mTvSpeedStandardPower;
    @BindView(R.id.tv_speed_back_up_power)
    TextView mTvSpeedBackUpPower;
    @BindView(R.id.tv_speed_mix_power)
    TextView mTvSpeedMixPower;
    @BindView(R.id.iv_car_new_log1)
    ImageView ivCarNewLogo1;
    @BindView(R.id.tv_car_type1)
    TextView tvCarType1;
    @BindView(R.id.iv_touch_view)
    ImageView mIvTouchView;

    private Unbinder unbinder;
    /**
     * Page order matters: index 0 is the info page and index 1 the battery page, and
     * SpeedPagerAdapter serves pages straight from this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public SpeedBatteryFragment batteryFragment;
    private SpeedInfoFragment infoFragment;
    private FunctionSelectAdapter functionAdapter;
    private SpeedPagerAdapter pagerAdapter;
    public AlphaAnimation fadeOutAnimation;
    private AlphaAnimation fadeInAnimation;
    private ProgressDialog progressDialog;

    CarData carData;

    /**
     * Multiplies raw speed for display: 1 for km/h, or 0.62 for miles once the first refresh reads
     * the user's metric.
     */
    private double speedScale = 1;
    boolean enabled = true;
    /**
     * Despite its name, this holds the last mapped dial value reached by the needle, not a speed;
     * each refresh animates from it to the new mapped value.
     */
    double currentSpeed = 0;
    private ValueAnimator speedAnimator;
    /**
     * Makes the unit selection from the user's metric happen only on the first refresh that finds
     * a battery page.
     */
    private boolean firstLoad = true;
    float compassAngle, sensorAngle;

    public CarSpeedFragment() {
        parentFragment = null;
    }

    public CarSpeedFragment(CarFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    protected final void initView(View view) {
        // The layout must be added before ButterKnife binds, or the bound IDs would not resolve.
        addContentView(R.layout.fragment_car_speed);
        unbinder = ButterKnife.bind(this, view);

	    batteryFragment = new SpeedBatteryFragment();
	    infoFragment = new SpeedInfoFragment();
	    fragments.add(infoFragment);
	    fragments.add(batteryFragment);
        pagerAdapter = new SpeedPagerAdapter(getChildFragmentManager());
        mVpSpeedInfo.setAdapter(pagerAdapter);
        // Opens on the battery page rather than the info page.
        mVpSpeedInfo.setCurrentItem(1);

	    mVpSpeedInfo.setOnPageChangeListener(new CarSpeedPageChangeListener(this));

        functionAdapter = new FunctionSelectAdapter(getActivity());
        recyclerViewFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewFunction.setAdapter(functionAdapter);
        functionAdapter.listener = new FunctionSelectAdapter.OnFunctionSelectListener() {
            @Override
            public void onFunctionSelected(int index) {
                // Index 1 takes the mode-toggle path that waits for the car's reply; every other
                // index sends the fixed single-byte command without waiting.
                sendRecordCommand(index == 1);
            }
        };

	    batteryFragment.setItemListener(new SpeedBatteryFragment.ItemListener()
	    {
		    @Override
		    public void onItemSelected(int position)
		    {
			    // Keeps the function grid's highlighted item in step with the item chosen on the
			    // battery page.
			    functionAdapter.setPosition(position);
		    }

		    @Override
		    public void onItemSelected2(CarData carData, CarPowerProfile profile, double speedScale)
		    {
			    // Pushes the chosen car data, power profile and scale to the info page, then hands
			    // the same car data to the function grid.
			    if (infoFragment != null)
				    infoFragment.updateDisplay(carData, speedScale, profile);
			    functionAdapter.setCarData(carData);
		    }

		    @Override
		    public void onItemSelected3(byte mode_normal, boolean fromUser)
		    {
			    if(infoFragment != null)
				    infoFragment.updateModeStatus(mode_normal, fromUser);
		    }

		    @Override
		    public void onAction()
		    {
			    new FunctionListClickListener(CarSpeedFragment.this).onAction();
		    }
	    });

        // The permission results come back through onRequestPermissionsResult, and they only set
        // cameraPermitted; the camera itself is opened later, in onResume.
        CarSpeedPermissionHelper.checkAndRequestPermissions(CarSpeedFragment.this);

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The field is nulled after unbinding so that a later onDestroyView does not unbind the
        // same connection again, which would make unbindService throw.
        if (recordConnection != null)
        {
            MyApplicationLike.getInstance().getApplication().unbindService(recordConnection);
            recordConnection = null;
        }
        unbinder.unbind();
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        // Surface creation switches to the camera style, a size change records the holder that
        // onResume needs, and destruction restores the normal style.
        surfaceHolder = mSfvMovie.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                applyCameraStyle(CarSpeedFragment.this);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // previewHolder is set only here, so the camera preview cannot start in onResume
                // until the surface has reported its size at least once.
                previewHolder = holder;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                applyNormalStyle(CarSpeedFragment.this);
            }
        });

        typeface = Typeface.createFromAsset(MyApplicationLike.getInstance().getApplication().getAssets(), "text_car.otf");
        // onResume and onPause use sensorManager directly, so this method must run before the
        // fragment resumes.
        sensorManager = (SensorManager) MyApplicationLike.getInstance().getApplication().getSystemService(Context.SENSOR_SERVICE);
        projectionManager = (MediaProjectionManager) MyApplicationLike.getInstance().getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        mTvSpeedDecimals.setTypeface(typeface);
        mTvSpeedInteger.setTypeface(typeface);
        mTvSpeedUnit.setTypeface(typeface);

        // Starting angle of the compass, in degrees.
        compassAngle = -90;

        Intent intent = new Intent(MyApplicationLike.getInstance().getApplication(), RecordService.class);
        recordConnection = new CarSpeedServiceConnection(this);
        MyApplicationLike.getInstance().getApplication().bindService(intent, recordConnection, Context.BIND_AUTO_CREATE); // it hands the service the screen's size and density

        mSfvMovie.setOnLongClickListener(new ScreenCaptureLongClickListener(this));

        // Fade in from transparent to 0.7 alpha over 700 ms, and fade out from 0.7 back to
        // transparent over 300 ms; fillAfter keeps each end alpha on the image.
        fadeInAnimation = new AlphaAnimation(0, 0.7f);
        fadeInAnimation.setDuration(700);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = new AlphaAnimation(0.7f, 0);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setFillAfter(true);

        // Both animations set animating when they start, but only the end of the fade-out clears
        // it, and that end also hides the touch image.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                animating = false;
                mIvTouchView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    static final int modeLandscape = 1, modePortrait = 2, modeLockedLandscape = 3;
    boolean recordStarted = false;
    int counter = modePortrait;
    /**
     * Set by the permission callbacks and read by onResume before it opens the camera.
     */
    boolean cameraPermitted = false;

    @Override
    @OnClick({R.id.iv_car_new_setting})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_car_new_setting:
                startActivity(new Intent(getActivity(), CarFunctionActivity.class));
                break;
        }
    }

    boolean animating;

    /**
     * Reserves a response slot, then, only if the BLE link is connected, makes up to 3 awaitReply
     * calls with the packet and a timeout argument of 100, reading an int from the start of the
     * first reply's header. The slot is removed on every path. The method returns true only when
     * that int is 1, so a disconnected link, three empty replies or any other value all give
     * false. It blocks the calling thread while it waits.
     */
    private static boolean queryCarStatus(BlePacket packet)
    {
        int qkey = CarMessageCodec.bleConnection.addResponseSlot();
        int newMode = 0;
        if (CarMessageCodec.bleConnection.isConnected())
        {
            BlePacket reply = null;
            for (int i = 0; reply == null && i < 3; i++)
            {
                reply = CarMessageCodec.bleConnection.awaitReply(qkey, packet, 100);
                if (reply != null)
                {
                    newMode = AppConstants.bytesToInt(0, reply.header);
                    break;
                }
            }
        }
        CarMessageCodec.bleConnection.removeResponseSlot(qkey);
        return newMode == 1;
    }

    /**
     * When prime is set, asks the car to switch to the other mode and flips the local selected
     * index between 0 and 1 only if queryCarStatus confirms. For example, with model "62" and
     * selected index 1, it sends the single-byte frame 12, and a reply header reading 1 sets the
     * index to 0. Other models write modeSwitchKey with the target index as the value. Without
     * prime, it writes the single-byte frame 17 and does not wait. Both paths then flash the touch
     * image.
     */
    public final void sendRecordCommand(boolean prime)
    {
        // The progress dialog is created lazily on the first call and reused after that.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.transmitting));
            progressDialog.setCancelable(false);
        }
        // carData must already be set by updateCarData, because switching on a null model name
        // throws.
        String modelName = carData.getModelName();
        BleManager bleManager = BleManager.getInstance();
        if (prime)
        {
            progressDialog.show();
            switch (modelName)
            {
                case "62":
                case "64":
                    if (carData.getSelectedIndex() == 1)
                    {
                        if (queryCarStatus(CarMessageCodec.buildFrameWithByte((byte) 12)))
                            carData.setSelectedIndex(0);
                    }
                    else
                    {
                        if (queryCarStatus(CarMessageCodec.buildFrameWithByte((byte) 11)))
                            carData.setSelectedIndex(1);
                    }
                    break;

                default:
                    if (carData.getSelectedIndex() == 1)
                    {
                        if (queryCarStatus(CarMessageCodec.buildWriteFrame(AppConstants.modeSwitchKey, 0)))
                            carData.setSelectedIndex(0);
                    }
                    else
                    {
                        if (queryCarStatus(CarMessageCodec.buildWriteFrame(AppConstants.modeSwitchKey, 1)))
                            carData.setSelectedIndex(1);
                    }
                    break;
            }
            progressDialog.dismiss();
        }
        else
        {
            bleManager.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 17));
        }
        // The image is made visible before the fade, because the end of the fade-out sets it to
        // GONE.
        if (mIvTouchView.getVisibility() != View.VISIBLE)
        {
            mIvTouchView.setVisibility(View.VISIBLE);
        }
        // While a flash is running, further calls change the mode but do not restart the
        // animation.
        if (!animating)
        {
            mIvTouchView.startAnimation(fadeInAnimation);

	        // The fade-out is posted 500 ms after the fade-in starts, so it cuts into the 700 ms
	        // fade-in. The null check covers views that were unbound by onDestroyView in the
	        // meantime.
	        new Handler().postDelayed(new Runnable()
	        {
		        @Override
		        public void run()
		        {
			        if (mIvTouchView != null)
				        mIvTouchView.startAnimation(fadeOutAnimation);
		        }
	        }, 500l);
        }
    }

    //region permission

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    final void cameraPermissionDenied() {
        // Called by the permission helper that PermissionsDispatcher generates from these
        // annotations, when storage or camera access is refused.
        cameraPermitted = false;
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public final void openCamera() {
        // Only records that permission was granted; the camera is opened by onResume.
        cameraPermitted = true;
    }

    //endregion

    //region screen capture

    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            recordService = null;
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the result to CarSpeedPermissionHelper, which invokes openCamera or
        // cameraPermissionDenied.
        CarSpeedPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * resultCode and data are the screen-capture consent result passed to MediaProjectionManager.
     * recordService must already be bound, or setMediaProjection is called on null. The 0 to 360
     * animator runs over 10 seconds and feeds the record-time view, and it is started from a
     * separate thread by DelayedAnimationStarter.
     */
    public final void startScreenRecord(int resultCode, Intent data)
    {
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        recordService.setMediaProjection(mediaProjection);
        mRtvRecordTime.setVisibility(View.VISIBLE);
        ValueAnimator animator = new ValueAnimator();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(10000);
        animator.addUpdateListener(new RecordTimeAnimationListener(this));

        new Thread(new DelayedAnimationStarter(this, animator)).start();

        // Toggle visibility so the surface gets redrawn
        mSfvMovie.setVisibility(View.INVISIBLE);
        mSfvMovie.setVisibility(View.VISIBLE);
    }

    //endregion

    //region lifecycle

    Camera camera;
    boolean previewing;

    @Override
    public void onPause()
    {
        super.onPause();
        // Undoes the work of onResume: stops sensor updates, stops any running recording, and
        // releases the camera so other apps can open it. Nulling the camera field makes the next
        // onResume open a fresh one.
        sensorManager.unregisterListener(sensorListener);
        if (recordService != null && recordService.isRecording()) recordService.stopRecording();
        if (camera != null)
        {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Orientation readings at the UI rate go to CompassSensorListener2.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        // All three conditions must hold: permission granted, the surface shown, and a holder
        // already reported by surfaceChanged.
        if (cameraPermitted && mSfvMovie.getVisibility() == View.VISIBLE && previewHolder != null)
        {
            if (camera == null)
            {
                camera = Camera.open();
            }
            // Rotates the preview 90 degrees so the camera image appears upright in a portrait
            // screen.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFrameRate(5);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 85);
            try
            {
                camera.setPreviewDisplay(previewHolder);
            } catch (IOException e)
            {
                // A failed setPreviewDisplay is only logged; the preview is still started after
                // it.
                e.printStackTrace();
            }
            previewing = true;
            camera.startPreview();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).hideMainUi();
            }
        }
    }
    //endregion

    //region refresh display

    public final void setupView(LayoutInflater inflater, FragmentActivity activity)
    {
        inflateBaseView(inflater);
        initView(rootView);
        initViewWithActivity(rootView, activity);
        updateCarData();
    }

    public final void updateCarData()
    {
        // The comparison is by reference, so labels reload only when the application holds a
        // different CarData object; changes made inside the same object are shown through
        // refreshSpeedDisplay instead.
        if (carData != MyApplicationLike.getInstance().getCarData())
        {
            carData = MyApplicationLike.getInstance().getCarData();
            // The model's power profile supplies maxPower, ratedPower and regenLimit, and the
            // labels show each one cut down to whole watts.
            CarPowerProfile profile = new CarPowerProfile(carData.getModelName());
            mTvSpeedMaxPower.setText((int) profile.maxPower + "W");
            mTvSpeedStandardPower.setText((int) profile.ratedPower + "W");
            mTvSpeedBackUpPower.setText((int) profile.regenLimit + "W");

            refreshSpeedDisplay();
        }
    }

    public final void refreshSpeedDisplay()
    {
        if (carData != null)
        {
            // The speed-limit line appears only for models "10" and "14", and its unit follows
            // speedScale.
            if (AppConstants.isModel(carData.getModelName(), "10") || AppConstants.isModel(carData.getModelName(), "14"))
            {
                mTvSpeedMax.setVisibility(View.VISIBLE);
                    if (speedScale == 1)
                    {
                        mTvSpeedMax.setText(getString(R.string.car_speed_limit) + "：" + carData.getOdometer() * speedScale + "km/h");
                    }
                    else
                        mTvSpeedMax.setText(getString(R.string.car_speed_limit) + "：" + carData.getOdometer() * speedScale + "mph");
            }
            else
            {
                mTvSpeedMax.setVisibility(View.GONE);
            }
            String modelName = carData.getModelName();
            // Turns the model code into its display name; "61" and "63" share a name, "140" and
            // "100" both give V10, and any unlisted code gives an empty label.
            mTvCarType.setText(modelName.equals("0") ? "R1N"
                    : modelName.equals("1") ? "R1S"
                    : modelName.equals("2") ? "R1CF"
                    : modelName.equals("3") ? "R1AP"
                    : modelName.equals("4") ? "R1EX"
                    : modelName.equals("5") ? "R1SAMPLE"
                    : modelName.equals("6") ? "R1T"
                    : modelName.equals("7") ? "R10"
                    : "10".equals(modelName) ? "V3"
                    : "11".equals(modelName) ? "V3C"
                    : "12".equals(modelName) ? "V3PRO"
                    : "13".equals(modelName) ? "V3S"
                    : "30".equals(modelName) ? "V0"
                    : "50".equals(modelName) ? "V5"
                    : "51".equals(modelName) ? "V5+"
                    : "52".equals(modelName) ? "V5F"
                    : "53".equals(modelName) ? "V5D"
                    : "21".equals(modelName) ? "R2"
                    : "24".equals(modelName) ? "R2EX"
                    : "60".equals(modelName) ? "L6"
                    : "61".equals(modelName) ? "Lively"
                    : "63".equals(modelName) ? "Lively"
                    : "62".equals(modelName) ? "L8"
                    : "64".equals(modelName) ? "L8F"
                    : "70".equals(modelName) ? "P1"
                    : "150".equals(modelName) ? "P2"
                    : "80".equals(modelName) ? "V8"
                    : "90".equals(modelName) ? "C1"
                    : "121".equals(modelName) ? "D2F"
                    : "92".equals(modelName) ? "C3"
                    : "170".equals(modelName) ? "B2"
                    : "130".equals(modelName) ? "D1"
                    : "140".equals(modelName) || "100".equals(modelName) ? "V10"
                    : "141".equals(modelName) || "101".equals(modelName) ? "V10F"
                    : "");
            // Speed is scaled, rounded half-up to one decimal, and split into a whole part and
            // tenths; for example, 23.46 km/h with scale 1 gives 23.5, so the whole part is 23 and
            // the fraction is about 0.5.
            float speed = new BigDecimal(carData.getSpeed() * speedScale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            int integer = (int) speed;
            float decimal = speed - integer;

            CarPowerProfile profile = new CarPowerProfile(carData.getModelName());

            // Map the power reading onto the 270 degree dial
            double lastS = carData.getLastSpeed();
            // Piecewise map, with M as maxPower, R as ratedPower and a negative regenLimit G.
            // Power from 0 to R scales up to 2M/3. From R to M it rises linearly from 2M/3 to M.
            // Anything above M clamps to M. Negative power scales by |M/(3G)| down to -M/3 at G,
            // and anything below G clamps there. Example with M=1000, R=500, G=-300: an input of
            // 250 gives 333.3, 750 gives 833.3, and -150 gives -166.7.
            if (lastS >= profile.maxPower)
                lastS = profile.maxPower;
            else if (lastS <= profile.regenLimit)
                lastS = profile.regenLimit * Math.abs(profile.maxPower * 90.0 / (profile.regenLimit * 270.0));
            else if (lastS < 0)
                lastS *= Math.abs(profile.maxPower * 90.0 / (profile.regenLimit * 270.0));
            else if (lastS <= profile.ratedPower)
                lastS *= 180.0 * profile.maxPower / (270.0 * profile.ratedPower);
            else if (lastS >= profile.ratedPower)
                lastS = (lastS - profile.ratedPower) * (90.0 * profile.maxPower) / (270.0 * (profile.maxPower - profile.ratedPower))
                    + profile.ratedPower * (180.0 * profile.maxPower / (270.0 * profile.ratedPower));

            double targetTimeConst = profile.maxPower;
            // The animator runs from 0 to the difference between the new and old mapped values.
            // startAngle captures the old value before currentSpeed moves on, so every frame is
            // measured from where the needle was.
            float sweep = (float) (lastS - currentSpeed);
            speedAnimator = ValueAnimator.ofFloat(0, sweep);
            speedAnimator.setDuration(300);
            speedAnimator.setInterpolator(new LinearInterpolator());
            final double startAngle = currentSpeed;
            currentSpeed = lastS;
            speedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float delta = (float) animation.getAnimatedValue();
                    double angle;
                    // An animated value with the opposite sign to sweep is replaced by the full
                    // sweep.
                    if (delta * (-sweep) > 0)
                        angle = sweep;
                    else
                        angle = delta;
                    // 135 is the dial's starting offset. A zero-duration RotateAnimation with
                    // fillAfter pins the needle at this frame's angle, pivoting on the top-centre
                    // of the screen, and the arc is drawn with the negated angle.
                    angle += startAngle + 135;
                    RotateAnimation needleAnimation = new RotateAnimation((float) angle, (float) angle, RotateAnimation.ABSOLUTE, (float) (AppConstants.screenWidth / 2),
                            RotateAnimation.ABSOLUTE, 0f);
                    needleAnimation.setDuration(0);
                    needleAnimation.setFillAfter(true);
                    mIvSpeedProgress.startAnimation(needleAnimation);

                    mOvSpeedProgress.setSweepAngle((int) (-angle));
                }
            });
            speedAnimator.start();

            BigDecimal b = new BigDecimal(decimal);
            // The fraction is rounded a second time because float subtraction can leave a value
            // like 0.4999, which would otherwise become 4 instead of 5 when multiplied by 10.
            float roundedDecimal = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            int number = (int) (roundedDecimal * 10);
            mTvSpeedInteger.setText(integer + ".");
            mTvSpeedDecimals.setText(number + "");

            if (batteryFragment != null)
            {
                // If the user or the metric is missing, scale 1 stays in effect, and firstLoad is
                // already false, so the metric is not read again.
                if (firstLoad) {
                    firstLoad = false;
                    UserData userData = AppConstants.currentUser;
                    if (userData != null && userData.getMetric() != null) {
                        if (userData.getMetric() == AppConstants.Metric.KM) {
                            speedScale = 1;
                            mTvSpeedUnit.setText("km/h");
                            batteryFragment.mTvCarSpeedRemainMileageUnit.setText("km");
                        } else if (userData.getMetric() == AppConstants.Metric.MILE) {
                            speedScale = .62;
                            mTvSpeedUnit.setText("mph");
                            batteryFragment.mTvCarSpeedRemainMileageUnit.setText("mile");
                        }
                    }
                }
                batteryFragment.updateDisplay(carData, speedScale, profile, false);
            }

            if (infoFragment != null)
                infoFragment.refreshInfo();

            functionAdapter.setCarData(carData);
        }
    }

    public final void refreshBattery()
    {
        if (batteryFragment != null)
        {
            // Re-binds the grid on the battery page, with no change to the telemetry.
            batteryFragment.functionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Slides the function grid down from 160 dp above its place over 200 ms. The grid is made
     * visible first so the slide can be seen.
     */
    public static void showFunctionPanel(CarSpeedFragment fragment)
    {
        Animation animation = new TranslateAnimation(0f, 0f, -DisplayUtil.dpToPx(160f), 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new FunctionListShowEndListener(fragment));
        fragment.recyclerViewFunction.setVisibility(View.VISIBLE);
        fragment.recyclerViewFunction.startAnimation(animation);
    }

    public static void hideFunctionPanel(CarSpeedFragment fragment)
    {
        // The reverse slide; this method does not change the grid's visibility itself, which is
        // left to FunctionListHideEndListener.
        Animation animation = new TranslateAnimation(0f, 0f, 0f, -DisplayUtil.dpToPx(160f));
        animation.setDuration(200);
        animation.setAnimationListener(new FunctionListHideEndListener(fragment));
        fragment.recyclerViewFunction.startAnimation(animation);
    }

    /**
     * Runs when the camera surface is created: tints the logo and compass and lightens the text
     * for display over the preview, hides the header, pager and touch view, and asks MainActivity
     * to hide its own UI.
     */
    static void applyCameraStyle(CarSpeedFragment fragment)
    {
        fragment.mIvCarSpeedOutCircle.setVisibility(View.INVISIBLE);
        fragment.mOvSpeedProgress.setWhite(true);
        fragment.mIvCarNewLog.setImageBitmap(ViewHelper.tintBitmap(fragment.getActivity(),
                R.drawable.car_log_new, fragment.getResources().getColor(R.color.white)));
        fragment.mIvCarNewSettting.setVisibility(View.GONE);
        fragment.mTvSpeedInteger.setTextColor(fragment.getResources().getColor(R.color.fifty_percent_white));
        fragment.mTvSpeedUnit.setTextColor(fragment.getResources().getColor(R.color.fifty_percent_white));
        fragment.mTvSpeedDecimals.setTextColor(fragment.getResources().getColor(R.color.fifty_percent_white));
        fragment.mTvSpeedInteger.setTextColor(fragment.getResources().getColor(R.color.fifty_percent_white));
        fragment.mTvSpeedMaxPower.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.mTvSpeedMixPower.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.mTvSpeedStandardPower.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.mTvSpeedBackUpPower.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.mTouchView.setVisibility(View.GONE);
        fragment.mTvSpeedMax.setVisibility(View.GONE);
        fragment.mVpSpeedInfo.setVisibility(View.GONE);
        fragment.rLayoutHead.setVisibility(View.GONE);
        fragment.ivCarNewLogo1.setVisibility(View.GONE);
        fragment.tvCarType1.setVisibility(View.GONE);
        fragment.mIvCarSpeedCompass.setImageBitmap(ViewHelper.tintBitmap(fragment.getActivity(),
                R.drawable.car_compass_circle, fragment.getResources().getColor(R.color.fifty_percent_white)));
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).hideMainUi();
        }
    }

    /**
     * Runs when the surface is destroyed: brings back the original logo and compass bitmaps,
     * colours and visibilities, and shows MainActivity's UI again.
     */
    static void applyNormalStyle(CarSpeedFragment fragment)
    {
        fragment.mIvCarSpeedOutCircle.setVisibility(View.VISIBLE);
        fragment.mOvSpeedProgress.setWhite(false);
        fragment.mTouchView.setVisibility(View.VISIBLE);
        fragment.mIvCarNewLog.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),
                R.drawable.car_log_new));
        fragment.mIvCarNewSettting.setVisibility(View.VISIBLE);
        fragment.mTvSpeedInteger.setTextColor(fragment.getResources().getColor(R.color.car_new_color));
        fragment.mTvSpeedUnit.setTextColor(fragment.getResources().getColor(R.color.car_new_color));
        fragment.mTvSpeedDecimals.setTextColor(fragment.getResources().getColor(R.color.car_new_color));
        fragment.mTvSpeedInteger.setTextColor(fragment.getResources().getColor(R.color.car_new_color));
        fragment.mTvSpeedMaxPower.setTextColor(fragment.getResources().getColor(R.color.car_new_text_hint));
        fragment.mTvSpeedMixPower.setTextColor(fragment.getResources().getColor(R.color.car_new_text_hint));
        fragment.mTvSpeedStandardPower.setTextColor(fragment.getResources().getColor(R.color.car_new_text_hint));
        fragment.mTvSpeedBackUpPower.setTextColor(fragment.getResources().getColor(R.color.car_new_text_hint));
        fragment.mTvSpeedMax.setVisibility(View.VISIBLE);
        fragment.mVpSpeedInfo.setVisibility(View.VISIBLE);
        fragment.rLayoutHead.setVisibility(View.VISIBLE);
        fragment.ivCarNewLogo1.setVisibility(View.VISIBLE);
        fragment.tvCarType1.setVisibility(View.VISIBLE);
        fragment.mIvCarSpeedCompass.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),
                R.drawable.car_compass_circle));
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).showMainUi();
        }
    }

    //endregion

    //region Compass Sensor Listener

    private SensorEventListener sensorListener = new CompassSensorListener2(this);

    //endregion

    final class SpeedPagerAdapter extends FragmentPagerAdapter
    {
        private CarSpeedFragment owner;

        public SpeedPagerAdapter(FragmentManager fm) {
            super(fm);
            owner = CarSpeedFragment.this;
        }

        @Override
        public final int getCount() {
            return owner.fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return owner.fragments.get(position);
        }
    }

    private Typeface typeface;
    /**
     * Stays null until the bound service connects; startScreenRecord and onPause both use it.
     */
    RecordService recordService;
    private ServiceConnection recordConnection;
    private MediaProjection mediaProjection;
    MediaProjectionManager projectionManager;
    private SensorManager sensorManager;
    private SurfaceHolder surfaceHolder;
    /**
     * The holder from the latest surfaceChanged call, which onResume uses to attach the camera
     * preview.
     */
    SurfaceHolder previewHolder;

}

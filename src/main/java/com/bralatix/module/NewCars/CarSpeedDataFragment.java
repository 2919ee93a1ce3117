/*
 * Drives a car speed screen: it binds its views with ButterKnife, starts a looping rotation and a
 * fading search animation when attached, and listens to the orientation sensor only while resumed.
 * The fragment passes itself to helper listeners, callbacks and tasks (compass, record service
 * connection, surface callback, search animation, speed search), so they share its package-private
 * fields and bound views. Attach binds the record service and detach unbinds it, and the
 * orientation listener is registered in onResume and removed in onPause. Two static methods switch
 * the bound views between a transparent white style and the default style, and a third starts a
 * speed search task.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.fragment.MainActivity;
import com.bralatix.module.Cars.CarSpeedAdapter;
import com.bralatix.module.NewCars.View.OverlapView;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.MyApplicationLike;

import java.io.File;

public class CarSpeedDataFragment extends BaseFragment {

	/**
	 * 摄像机对象
	 */
	Camera camera;
	boolean cameraOpened;
	@BindView(R.id.ll_1)
	LinearLayout mLl1;
	@BindView(R.id.tv_speed_max)
	TextView mTvSpeedMax;
	@BindView(R.id.iv_car_blutooth_new_search)
	ImageView mIvCarBlutoothNewSearch;
	@BindView(R.id.iv_car_new_log)
	ImageView mIvCarNewLog;
	@BindView(R.id.iv_car_new_setting)
	ImageView mIvCarNewSettting;
	@BindView(R.id.pb_car_battery_small)
	ProgressBar mPbCarBatterySmall;
	@BindView(R.id.ll_battery)
	LinearLayout mLlBattery;
	@BindView(R.id.tv_car_battery_number)
	TextView mTvCarBatteryNumber;
	@BindView(R.id.tv_speed_max_power)
	TextView mTvSpeedMaxPower;
	@BindView(R.id.tv_speed_mix_power)
	TextView mTvSpeedMixPower;
	@BindView(R.id.tv_speed_standard_power)
	TextView mTvSpeedStandardPower;
	@BindView(R.id.tv_speed_back_up_power)
	TextView mTvSpeedBackUpPower;
	@BindView(R.id.ll_2)
	LinearLayout mLl2;
	@BindView(R.id.gv_function_list)
	GridLayout mRvFunctionList;
	@BindView(R.id.iv_car_speed_out_circle)
	ImageView mIvCarSpeedOutCircle;
	@BindView(R.id.iv_speed_progress)
	ImageView mIvSpeedProgress;
	@BindView(R.id.ov_speed_progress)
	OverlapView mOvSpeedProgress;
	@BindView(R.id.rl_speed_circle)
	RelativeLayout mRlSpeedCircle;
	@BindView(R.id.pb_car_battery)
	ProgressBar mPbCarBattery;
	@BindView(R.id.tv_speed_integer)
	TextView mTvSpeedInteger;
	@BindView(R.id.tv_speed_decimals)
	TextView mTvSpeedDecimals;
	@BindView(R.id.tv_speed_unit)
	TextView mTvSpeedUnit;
	@BindView(R.id.sfv_movie)
	SurfaceView mSfvMovie;
	@BindView(R.id.iv_car_speed_compass)
	ImageView mIvCarSpeedCompass;
	@BindView(R.id.tv_car_speed_remain_mileage_count)
	TextView mTvCarSpeedRemainMileageCount;
	@BindView(R.id.tv_car_speed_remain_mileage_unit)
	TextView mTvCarSpeedRemainMileageUnit;
	@BindView(R.id.iv_search_circle)
	ImageView mIvSearchCircle;
	@BindView(R.id.rl_search_circle)
	RelativeLayout mRlSearchCircle;
	@BindView(R.id.tv_car_mileage_description)
	TextView mTvCarMileageDescription;
	@BindView(R.id.rl_search_device)
	RelativeLayout mRlSearchDevice;
	@BindView(R.id.tv_car_inside_without_car)
	TextView mTvCarInsideWithoutCar;
	@BindView(R.id.tv_car_search_again)
	TextView mTvCarSearchAgain;
	@BindView(R.id.lv_search_car_list)
	ListView mLvSearchCarList;
	/**
	 * 录制服务
	 */
	RecordService recordService;
	/**
	 * 扫描时的动画
	 */
	ValueAnimator loopAnimator;
	/**
	 * Package-private, like most fields here, so classes in this package that are handed the
	 * fragment can read and update it; onAttach resets it to -90 on every attach.
	 */
	float compassAngle;
	float progressAngle;
	/**
	 * Stays false until the first onStart, so the first start only sets the flag and later starts
	 * refresh the car data.
	 */
	private boolean started = false;
	boolean enabled = true;
	double mileage = 0;
	/**
	 * 传感器管理器
	 */
	private SensorManager sensorManager;

	/**
	 * 视频临时目录
	 */
	private File videoTempDir;
	/**
	 * 方向传感器监听
	 */
	private SensorEventListener sensorListener = new CompassSensorListener(this);
	/**
	 * 录制服务连接
	 */
	private ServiceConnection serviceConnection = new RecordServiceConnection(this);
	private Typeface typeface;
	private CarData carData;
	private Unbinder unbinder;

	SurfaceHolder surfaceHolder;

	/**
	 * Adds the layout to the base fragment's content and binds the annotated view fields against
	 * fatherView.
	 */
	@Override
	protected final void initView(View fatherView) {
		addContentView(R.layout.fragment_car_speed);
		ButterKnife.bind(this, fatherView);
	}

	@Override
	protected final void initViewWithActivity(View fatherView, FragmentActivity activity) {

		Typeface.createFromAsset(MyApplicationLike.getInstance().getApplication().getAssets(), "fonts/numfont.otf");

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		//创建视频临时目录
		videoTempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mahc/video/temp/");
		// mkdirs creates the temp folder and any missing parent folders under the external storage
		// root, and runs only when the folder is absent.
		if (!videoTempDir.exists()) {
			videoTempDir.mkdirs();
		}

		//设置字体
		typeface = Typeface.createFromAsset(
				MyApplicationLike.getInstance().getApplication().getAssets(), "text_car.otf");
		//获取传感器管理器
		sensorManager = (SensorManager) MyApplicationLike.getInstance().getApplication()
				.getSystemService(Context.SENSOR_SERVICE);

		MyApplicationLike.getInstance().getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

		// The compass angle starts at -90 on each attach, before any sensor reading arrives.
		compassAngle = -90;
		//绑定录制Service
		Intent intent = new Intent(MyApplicationLike.getInstance().getApplication(), RecordService.class);
		// BIND_AUTO_CREATE creates the service if needed, and RecordServiceConnection gets the
		// connection callbacks; onDetach must unbind this same serviceConnection instance.
		MyApplicationLike.getInstance().getApplication().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

		//扫描中动画
		rotateAnimator = loopAnimator = ValueAnimator.ofFloat(0, 359);
		// rotateAnimator and loopAnimator hold the same animator, so cancelling one stops both; a
		// linear interpolator gives a steady 359 degrees per 2000 ms, about 0.18 degrees per
		// millisecond.
		loopAnimator.setInterpolator(new LinearInterpolator());
		loopAnimator.setDuration(2000);
		// Fades from fully opaque to fully transparent over 1000 ms, and setFillAfter keeps the
		// view transparent after it ends instead of snapping back.
		final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setAnimationListener(new SearchAnimationListener(this));
		// With infinite repeats, the rotation runs until onDetach cancels it.
		loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
		loopAnimator.addUpdateListener(new SearchRotationListener(this));
		loopAnimator.start();
		// SearchAnimationTask gets the fragment and the fade animation and runs on its own thread,
		// apart from the animator above.
		new Thread(new SearchAnimationTask(this, alphaAnimation)).start();

	}

	@Override
	public void onDetach() {
		// Cancels the looping animator and releases the service binding made in onAttach before
		// the base detach runs.
		loopAnimator.cancel();
		MyApplicationLike.getInstance().getApplication().unbindService(serviceConnection);
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		//关闭传感器
		sensorManager.unregisterListener(sensorListener);
		//关闭摄像头
		if (camera != null) {
			// Releasing the camera and clearing the field keeps a released handle from being
			// reused after the pause.
			camera.release();
			camera = null;
		}
	}

	/**
	 * Public alias of loopAnimator, set in onAttach; it is null until the first attach.
	 */
	public ValueAnimator rotateAnimator;

	@Override
	public void onResume() {
		// Registering here and unregistering in onPause keeps the listener active only while the
		// fragment is resumed; SENSOR_DELAY_GAME asks for a faster rate than the normal UI delay.
		super.onResume();
		//获得方向传感器
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		//开启传感器
		sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The Unbinder is kept so onDestroyView can drop these view references while the fragment
		// itself lives on.
		unbinder = ButterKnife.bind(this, view);
		surfaceHolder = mSfvMovie.getHolder();// 取得holder
		// CarSpeedSurfaceCallback gets the fragment and receives the surface's create, change and
		// destroy events.
		surfaceHolder.addCallback(new CarSpeedSurfaceCallback(this)); // holder加入回调接口
		// The typeface is loaded in onAttach, which the fragment lifecycle runs before
		// onCreateView, so it is set by the time it is applied here.
		mTvCarMileageDescription.setTypeface(typeface);
		mTvSpeedDecimals.setTypeface(typeface);
		mTvSpeedInteger.setTypeface(typeface);
		mTvSpeedUnit.setTypeface(typeface);
		mTvCarSpeedRemainMileageCount.setTypeface(typeface);
		mTvCarSpeedRemainMileageUnit.setTypeface(typeface);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind the bound view fields no longer point to the destroyed views, so the static
		// style methods must not be called until onCreateView runs again.
		unbinder.unbind();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (started) {//如果已经初始化了,那么就直接刷新数据
			// Compares references, not contents, so any new CarData instance from the application
			// triggers the update, while the same instance does not.
			if (carData != MyApplicationLike.getInstance().getCarData()) {
				carData = MyApplicationLike.getInstance().getCarData();
				// A new adapter is built on each refresh and given the current car data through
				// updateButtonTypes.
				CarSpeedAdapter carSpeedAdapter = new CarSpeedAdapter(getActivity());
				carSpeedAdapter.updateButtonTypes(carData);
			}
		} else {
			started = true;
		}
	}

	/**
	 * 切换为透明样式:隐藏外圈和电量等控件,文字和图标改为白色
	 */
	static void enterTransparentMode(CarSpeedDataFragment fragment) {
		// Takes the fragment as a parameter and touches only its bound views, so the views must be
		// bound when it is called; the max speed label, the second row, the mileage text and both
		// battery widgets are hidden, not just recoloured.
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
		fragment.mTvSpeedMax.setVisibility(View.GONE);
		fragment.mLl2.setVisibility(View.GONE);
		fragment.mTvCarMileageDescription.setVisibility(View.GONE);
		fragment.mPbCarBattery.setVisibility(View.GONE);
		fragment.mLlBattery.setVisibility(View.GONE);
		fragment.mIvCarSpeedCompass.setImageBitmap(ViewHelper.tintBitmap(fragment.getActivity(),
				R.drawable.car_compass_circle, fragment.getResources().getColor(R.color.fifty_percent_white)));
		// Only a MainActivity host has its main UI hidden; other hosts are left unchanged.
		if (fragment.getActivity() instanceof MainActivity) {
			((MainActivity) fragment.getActivity()).hideMainUi();
		}
	}

	/**
	 * 恢复默认样式
	 */
	static void exitTransparentMode(CarSpeedDataFragment fragment) {
		// Reverses enterTransparentMode: it shows the hidden views again and restores the untinted
		// log and compass images by decoding their resources afresh.
		fragment.mIvCarSpeedOutCircle.setVisibility(View.VISIBLE);
		fragment.mOvSpeedProgress.setWhite(false);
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
		fragment.mLl2.setVisibility(View.VISIBLE);
		fragment.mTvCarMileageDescription.setVisibility(View.VISIBLE);
		fragment.mPbCarBattery.setVisibility(View.VISIBLE);
		fragment.mLlBattery.setVisibility(View.VISIBLE);
		fragment.mIvCarSpeedCompass.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),
				R.drawable.car_compass_circle));
		// Only a MainActivity host has its main UI shown again, matching the hide in
		// enterTransparentMode.
		if (fragment.getActivity() instanceof MainActivity) {
			((MainActivity) fragment.getActivity()).showMainUi();
		}
	}

	static void startCarSpeedTask(CarSpeedDataFragment fragment) {
		// Each call builds a new SpeedSearchTask bound to the fragment and starts it with an empty
		// Void argument array.
		new SpeedSearchTask(fragment).execute(new Void[0]);
	}
}

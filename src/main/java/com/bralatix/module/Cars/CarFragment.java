/*
 * Runs the car screen: it searches for a car over BLE, connects, exchanges a password and then
 * shows live data on three swiped pages (power, speed and map) with a dot indicator. The
 * BleManager singleton reports events to this fragment through onConnected, onSlotReady and
 * onPacketReceived. Those callbacks turn each event into a numbered message on CarHandler.
 * CarHandler then sends the next frame, such as the password digits, the init frame or the
 * settings query, or it refreshes the pages and the search panel. The shared state is carData, the
 * static firstLoad flag and global AppConstants flags. Location updates start only after the
 * password is accepted, and they stop on failure or when the view is destroyed.
 */
package com.bralatix.module.Cars;

import com.bralatix.util.ByteUtils;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bralatix.HttpConnect.Api.CarDataApiManager;
import com.bralatix.JavaBean.Car.Firmware;
import com.bralatix.JavaBean.CarFunction.GPSData;
import com.bralatix.JavaBean.ble.DeviceData;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.fragment.MainActivity;
import com.bralatix.module.NewCars.Adapter.CarSearchListAdapter;
import com.bralatix.module.NewCars.CarMapFragment;
import com.bralatix.module.NewCars.CarPowerFragment;
import com.bralatix.module.NewCars.CarSpeedFragment;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.NetworkTimeFetcher;
import com.bralatix.util.PasswordInputDialog;
import com.bralatix.util.YesNoDialog;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Receives connection and packet events from BleManager. onStart and refreshCarData register it as
 * both listeners.
 */
public class CarFragment extends BaseFragment implements BleManager.ConnectListener, BleManager.ResponseListener
{
	static final String TAG = CarFragment.class.getSimpleName();
	@BindView(R.id.rl_search_device)
	RelativeLayout mRlSearchDevice;
	@BindView(R.id.iv_car_blutooth_new_search)
	ImageView mIvCarBlutoothNewSearch;
	@BindView(R.id.iv_search_circle)
	ImageView mIvSearchCircle;
	@BindView(R.id.tv_search_state)
	TextView mTvSearchState;
	@BindView(R.id.tv_car_search_again)
	TextView mTvCarSearchAgain;
	@BindView(R.id.tv_car_inside_without_car)
	TextView mTvCarInsideWithoutCar;
	@BindView(R.id.lv_search_car_list)
	ListView mLvSearchCarList;
	@BindView(R.id.rl_all) RelativeLayout mRlAll;
	@BindView(R.id.view_power_info) View mViewPowerInfo;
	@BindView(R.id.view_speed_battery) View mViewSpeedBattery;
	@BindView(R.id.view_speed_info) View mViewSpeedInfo;
	@BindView(R.id.view_map) View mViewMap;
	@BindView(R.id.llayout_view_paper_indicator) LinearLayout mLlayoutViewPaperIndicator;
	@BindView(R.id.view_paper)
	public ViewPager mViewPaper;
	@BindView(R.id.rl_search_circle)
	RelativeLayout mRlSearchCircle;
	/**
	 * Fades the search panel out over one second. SearchAnimationListener reacts when the fade
	 * ends.
	 */
	public AlphaAnimation alphaAnimation;
	/**
	 * Spins the search ring from 0 to 359 degrees once per second and repeats without end.
	 * showConnectFail and showConnectBreak cancel it, and startSearch starts it again.
	 */
	public ValueAnimator circleAnimator;
	PasswordInputDialog passwordDialog;
	YesNoDialog firmwareDialog;
	CarDataApiManager carDataApiManager;
	public CarSpeedFragment speedFragment;
	private CarMapFragment mapFragment;
	public CarPowerFragment powerFragment;
	public ArrayList<Fragment> fragments;
	public int currentPage;
	GameDataPreferences infoDialog;
	private CarSearchListAdapter searchAdapter;
	private CarPagerAdapter pagerAdapter;
	private Unbinder unbinder;
	/**
	 * Created once in initViewWithActivity; onDestroyView clears its pending messages and sets it
	 * to null.
	 */
	CarHandler handler;
	int retryCount;
	/**
	 * Optional listener told about new car data, from message 1 only.
	 */
	private CarStateCallback callback;

	/**
	 * A null callback simply means nobody is notified.
	 */
	public final void setCallback(CarStateCallback callback)
	{
		this.callback = callback;
	}

	@Override
	protected final void initView(View mFragmentView)
	{
		// The layout must be added before ButterKnife binds the fields below. onDestroyView
		// releases the binding through unbinder.
		addContentView(R.layout.fragment_car);
		unbinder = ButterKnife.bind(this, mFragmentView);
		mRlSearchDevice.setVisibility(View.VISIBLE);
		// When the view is rebuilt, this re-attaches a search adapter that survived from an
		// earlier view.
		if (searchAdapter != null) mLvSearchCarList.setAdapter(searchAdapter);
		// Top padding keeps content clear of the status bar. hideIndicator sets it back to zero.
		mRlAll.setPadding(0, AppConstants.statusBarHeight, 0, 0);
		passwordDialog = new PasswordInputDialog(getActivity());
		firmwareDialog = new YesNoDialog(getActivity());
		circleAnimator = ValueAnimator.ofFloat(0, 359);
		circleAnimator.setInterpolator(new LinearInterpolator());
		circleAnimator.setDuration(1000);
		alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setAnimationListener(new SearchAnimationListener(this));
		circleAnimator.setRepeatCount(ValueAnimator.INFINITE);
		circleAnimator.addUpdateListener(new RotateAnimatorListener(this));
		// Starts at once, so the ring already spins when the screen opens.
		circleAnimator.start();
	}

	/**
	 * The search-device panel is bound here too, but it has no case below, so only the base class
	 * handles its clicks.
	 */
	@Override
	@OnClick({R.id.tv_car_search_again, R.id.tv_car_inside_without_car, R.id.rl_search_device})
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
			case R.id.tv_car_search_again:
				startSearch();
				break;
			case R.id.tv_car_inside_without_car:
				mLvSearchCarList.setVisibility(View.GONE);
				// Hides the list before the fade so that only the panel animates out.
				mRlSearchDevice.startAnimation(alphaAnimation);
				break;
		}
	}

	/**
	 * 显示搜索到的Ble设备列表
	 */
	public final CarSearchListAdapter showDeviceList(ArrayList<DeviceData> devices)
	{
		// The first call creates the adapter and binds it only if the list view exists; initView
		// binds it later otherwise. Later calls only replace the device list on the same adapter
		// and return it, so the caller can refresh it.
		CarSearchListAdapter adapter;
		if (searchAdapter == null)
		{
			searchAdapter = new CarSearchListAdapter(getActivity(), devices);
			if (mLvSearchCarList != null)
			{
				mLvSearchCarList.setAdapter(searchAdapter);
			}
			adapter = searchAdapter;
		} else
		{
			adapter = searchAdapter;
			adapter.devices = devices;
		}
		return adapter;
	}

	/**
	 * 连接中提示
	 */
	public final void showConnecting()
	{
		mTvSearchState.setText(getString(R.string.mycar_main_connecting));
		mLvSearchCarList.setVisibility(View.GONE);
	}

	/**
	 * 使用Ui线程传递调用
	 */
	public final void postUiUpdate()
	{
		// Runs StopSearchRunnable on the UI thread, so BLE callbacks can call this method. The
		// fragment must still be attached, because getActivity() is dereferenced.
		getActivity().runOnUiThread(new StopSearchRunnable(this));
	}

	/** Connected and checked: the search panel fades out (called by MainActivity). */
	public final void showConnectSuccess()
	{
		postUiUpdate();
	}

	/**
	 * 连接失败提示UI刷新处理
	 */
	public final void showConnectFail()
	{
		// Puts the panel in its failure state. It shows "search again", stops the spinner,
		// disconnects and closes BLE, stops location updates and brings the panel back fully
		// opaque.
		mLvSearchCarList.setVisibility(View.GONE);
		mTvCarSearchAgain.setVisibility(View.VISIBLE);
		mTvCarInsideWithoutCar.setVisibility(View.GONE);
		circleAnimator.cancel();
		if (bluetoothManager != null)
		{
			bluetoothManager.disconnect();
			bluetoothManager.close();
		}
		if (locationClient.isStarted())
		{
			locationClient.stop();
		}
		mIvSearchCircle.setBackgroundResource(R.drawable.blutooth_new_search_fail);
		mIvCarBlutoothNewSearch.setBackgroundResource(R.drawable.ble_search_fail);
		mTvSearchState.setText(getString(R.string.connect_fail));
		mRlSearchDevice.setVisibility(View.VISIBLE);
		// Restores full opacity in case the panel had been faded out.
		mRlSearchDevice.setAlpha(1.0f);
	}

	/**
	 * Does the same reset as showConnectFail; only the status text differs.
	 */
	public final void showConnectBreak()
	{
		mLvSearchCarList.setVisibility(View.GONE);
		mTvCarSearchAgain.setVisibility(View.VISIBLE);
		mTvCarInsideWithoutCar.setVisibility(View.GONE);
		circleAnimator.cancel();
		if (bluetoothManager != null)
		{
			bluetoothManager.disconnect();
			bluetoothManager.close();
		}
		if (locationClient.isStarted())
		{
			locationClient.stop();
		}
		mIvSearchCircle.setBackgroundResource(R.drawable.blutooth_new_search_fail);
		mIvCarBlutoothNewSearch.setBackgroundResource(R.drawable.ble_search_fail);
		mTvSearchState.setText(getString(R.string.connect_break));
		mRlSearchDevice.setVisibility(View.VISIBLE);
		mRlSearchDevice.setAlpha(1.0f);
	}

	/**
	 * 隐藏原始列表指示器界面
	 */
	public final void hideIndicator()
	{
		// hideIndicator and showIndicator are a pair: one removes the dots and the top padding,
		// the other restores both.
		mLlayoutViewPaperIndicator.setVisibility(View.GONE);
		mRlAll.setPadding(0, 0, 0, 0);
	}

	/**
	 * 显示原始列表指示器界面
	 */
	public final void showIndicator()
	{
		mLlayoutViewPaperIndicator.setVisibility(View.VISIBLE);
		mRlAll.setPadding(0, AppConstants.statusBarHeight, 0, 0);
	}

	/**
	 * 刷新ViewPaper指示器小圆点
	 */
	public final void updateIndicator()
	{
		// Highlights one of four dots for the three pages. The speed page has its own inner pager,
		// so it uses two dots. For example, currentPage 1 with inner item 1 turns the
		// speed-battery dot orange. Any other currentPage leaves the dots unchanged.
		switch (currentPage)
		{
			case 0://电量界面
				mViewPowerInfo.setBackgroundResource(R.drawable.shape_circle_orange);
				mViewSpeedBattery.setBackgroundResource(R.drawable.shape_circle_gray);
				mViewSpeedInfo.setBackgroundResource(R.drawable.shape_circle_gray);
				mViewMap.setBackgroundResource(R.drawable.shape_circle_gray);
				break;
			case 1://速度界面
				// Needs the speed page's inner pager to be bound. All pages stay alive because of
				// the offscreen limit set in initViewWithActivity.
				if (speedFragment.mVpSpeedInfo.getCurrentItem() == 0)
				{//速度仪表界面
					mViewPowerInfo.setBackgroundResource(R.drawable.shape_circle_gray);
					mViewSpeedBattery.setBackgroundResource(R.drawable.shape_circle_gray);
					mViewSpeedInfo.setBackgroundResource(R.drawable.shape_circle_orange);
					mViewMap.setBackgroundResource(R.drawable.shape_circle_gray);
				} else
				{//电量-速度界面
					mViewPowerInfo.setBackgroundResource(R.drawable.shape_circle_gray);
					mViewSpeedBattery.setBackgroundResource(R.drawable.shape_circle_orange);
					mViewSpeedInfo.setBackgroundResource(R.drawable.shape_circle_gray);
					mViewMap.setBackgroundResource(R.drawable.shape_circle_gray);
				}
				break;
			case 2://地图界面
				mViewPowerInfo.setBackgroundResource(R.drawable.shape_circle_gray);
				mViewSpeedBattery.setBackgroundResource(R.drawable.shape_circle_gray);
				mViewSpeedInfo.setBackgroundResource(R.drawable.shape_circle_gray);
				mViewMap.setBackgroundResource(R.drawable.shape_circle_orange);
				break;
		}
	}

	CoordinateUtils mapManager;
	ArrayList<GPSData> gpsDataList;
	/**
	 * The car whose data is shown. It is swapped for the application's selected car on first load
	 * or when the selection changes.
	 */
	CarData carData;

	{
		// Loads the selected car when the fragment is constructed, so carData is set before
		// onStart or refreshCarData call resetTrip on it.
		MyApplicationLike.getInstance().getCarDataArrayList();
		carData = MyApplicationLike.getInstance().getCarData();
	}

	BleManager bluetoothManager;
	/**
	 * Message 5 sets this just before connecting, and the first device-info packet clears it. The
	 * one-time setup therefore runs once per connection attempt.
	 */
	private boolean pendingSetup = false;

	@Override
	protected final void initViewWithActivity(View mFragmentView, FragmentActivity fragmentActivity)
	{
		// Keeps an existing handler, so messages already queued for it are not lost.
		if (handler == null)
		{
			handler = new CarHandler(this);
		}
		infoDialog = new GameDataPreferences(getActivity(), AppConstants.userName);
		carDataApiManager = new CarDataApiManager();
		MyApplicationLike.getInstance().getCarDataArrayList();
		carData = MyApplicationLike.getInstance().getCarData();
		fragments = new ArrayList<>();
		getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		speedFragment = new CarSpeedFragment(CarFragment.this);

		mapFragment = new CarMapFragment();
		powerFragment = new CarPowerFragment();
		// The order power, speed, map gives page indices 0, 1 and 2, which updateIndicator and
		// currentPage rely on.
		fragments.add(powerFragment);
		fragments.add(speedFragment);
		fragments.add(mapFragment);

		// The child fragment manager nests the pages inside this fragment.
		FragmentManager fm = getChildFragmentManager();
		pagerAdapter = new CarPagerAdapter(fm);
		mViewPaper.setAdapter(pagerAdapter);
		// A limit of 3 keeps every page alive, so their views stay bound while the user swipes.
		mViewPaper.setOffscreenPageLimit(3);
		// Opens on the speed page.
		mViewPaper.setCurrentItem(1);

		mViewPaper.setOnPageChangeListener(new PageChangeListener(this));
		// These receivers are unregistered in onDestroyView, together with locationReceiver.
		registerReceiver();

		// The location client is shared through the application object. It is started when the
		// password is accepted and stopped on failure or destroy.
		locationClient = MyApplicationLike.getInstance().mPostLocationClient;
		getActivity();
		mapManager = new CoordinateUtils();
		{
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(locationMode);
			option.setCoorType(coordType);
			// Asks for a fix every 10000 ms, that is, every 10 seconds, without address lookup.
			option.setScanSpan(10000);
			option.setIsNeedAddress(false);
			locationClient.setLocOption(option);
		}
		{//GPS信息
			IntentFilter filter = new IntentFilter();
			filter.addAction(AppConstants.GPS_ACTION);
			// Delivers GPS broadcasts to GpsReceiver2.
			getActivity().registerReceiver(locationReceiver, filter);
		}
		new NoOpAction();
	}

	/**
	 * 重新绑定蓝牙监听，车辆切换或首次加载时重置车辆数据
	 */
	public final void refreshCarData()
	{
		// Re-registers this fragment as the connection and data listener of the BleManager
		// singleton.
		bluetoothManager = BleManager.getInstance();
		bluetoothManager.setConnectionListener(CarFragment.this);
		bluetoothManager.setDataListener(CarFragment.this);
		AppConstants.needReconnect = true;
		MyApplicationLike.getInstance().getCarDataArrayList();
		// Compares by reference, so the data is reset only when the application now returns a
		// different car object, or on first load.
		if (carData != MyApplicationLike.getInstance().getCarData() || firstLoad)
		{
			infoDialog = null;
			infoDialog = new GameDataPreferences(getActivity(), AppConstants.userName);
			if (gpsDataList != null)
			{
				gpsDataList.clear();
			}
			// The trip is reset on the old car before carData points at the new one.
			carData.resetTrip();
			carData = MyApplicationLike.getInstance().getCarData();
			firstLoad = false;
		}
		// If the car is already usable, message 6 leads to message 9, which sends the stored
		// password.
		if (ByteUtils.isCarReady(getActivity(), carData))
		{
			handler.sendEmptyMessage(6);
		}
	}

	/**
	 * Static, so it is shared by every instance and survives fragment recreation. Once onStart or
	 * refreshCarData clears it, later instances skip the first-load reset.
	 */
	private static boolean firstLoad = true;

	/**
	 * 当前页面是否是活动界面 true 表示是，false表示不是
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		AppConstants.needReconnect = true;
		AppConstants.fastInformationMode = true;
	}

	/**
	 * 当前页面是否是活动界面 true 表示是，false表示不是
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		// onPause clears both global flags, and onResume sets them again.
		AppConstants.needReconnect = false;
		AppConstants.fastInformationMode = false;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		bluetoothManager = BleManager.getInstance();
		bluetoothManager.setConnectionListener(CarFragment.this);
		bluetoothManager.setDataListener(CarFragment.this);
		AppConstants.needReconnect = true;
		MyApplicationLike.getInstance().getCarDataArrayList();
		// On first load any existing link is closed before the manager is pointed at the selected
		// car. That car's label is used as the device address.
		if (firstLoad)
		{
			infoDialog = null;
			infoDialog = new GameDataPreferences(getActivity(), AppConstants.userName);
			if (gpsDataList != null)
			{
				gpsDataList.clear();
			}
			carData.resetTrip();
			bluetoothManager.disconnect();
			bluetoothManager.close();
			// carData must be reassigned before setDeviceAddress, so the new car's label is the
			// one used.
			carData = MyApplicationLike.getInstance().getCarData();
			bluetoothManager.setDeviceAddress(carData.getLabel());
			firstLoad = false;
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Undoes everything registered in initViewWithActivity.
		unregisterReceiver();
		if (locationClient.isStarted())
		{
			locationClient.stop();
		}
		getActivity().unregisterReceiver(locationReceiver);
		// The link is closed only when the device supports Bluetooth.
		if (bluetoothManager != null && bluetoothManager.isBluetoothSupported())
		{
			bluetoothManager.disconnect();
			bluetoothManager.close();
		}
		// Removes queued messages so that no pending step runs after the view is gone.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		unbinder.unbind();
	}

	/**
	 * Called from message 1 after the speed and power pages refresh, and only while connected.
	 */
	public interface CarStateCallback
	{
		void onStateChanged();
	}

	@Override
	public final void onConnected()
	{
		// Message 6 goes on to message 9, so every new connection starts by sending the stored
		// password.
		AppConstants.connectPending = false;
		handler.sendEmptyMessage(6);
	}

	@Override
	public final void onDisconnected()
	{
	}

	@Override
	public final void onPacketReceived(BlePacket blePacket)
	{
		// Dispatches on the packet's command code. Unknown codes are ignored.
		if (blePacket == null)
		{
			return;
		}
		switch (blePacket.command)
		{
			case 252379905:
				CarMessageCodec.parseSpeedData(blePacket, carData);
				break;
			case 257229076:
				CarMessageCodec.parseDeviceInfo(blePacket, carData);
				// Stores the car name and the service note reported by the device in the
				// preferences.
				infoDialog.setVersion(carData.getCarName(), carData.getServiceNote());
				// 以下只在连接后第一次收到设备信息时执行
				if (pendingSetup)
				{
					pendingSetup = false;
					// Bind code "1" asks the server for firmware information. onDataLoaded decides
					// whether to offer an update.
					if ("1".equals(carData.getBindCode()))
					{
						sendRequestWithOptions(carDataApiManager.getFirmwareRequest(carData), false, false);
					}
					// Models "150" and "160" get the settings query (message 17). "160" also
					// fetches the network time, using a fetcher created once and then reused.
					if ("150".equals(carData.getModelName()) || "160".equals(carData.getModelName()))
					{
						handler.sendEmptyMessage(17);
						if ("160".equals(carData.getModelName()))
						{
							if (firmwareUpdater == null)
							{
								firmwareUpdater = new NetworkTimeFetcher();
								firmwareUpdater.setOnTimeListener(new DatePickListener(CarFragment.this));
							}
							firmwareUpdater.fetchNetworkTime();
						}
					}
					// Models "10" and "14" are sent the enable frame.
					if (AppConstants.isModel(carData.getModelName(), "10") || AppConstants.isModel(carData.getModelName(), "14"))
					{
						bluetoothManager.sendMessage(CarMessageCodec.buildEnableFrame());
					}
				}
				break;
			case 257229106:
				CarMessageCodec.applySettingsBytes(blePacket, carData);
				break;
			case 257229574:
				// A first header byte of 1 sends the password again (message 12, then 9). Any
				// other value disconnects and shows the failure state (message 13).
				if (blePacket.header[0] == 1)
				{
					handler.sendEmptyMessage(12);
				} else
				{
					handler.sendEmptyMessage(13);
				}
				break;
			// A payload of 1 starts the live session: init frame after 500 ms, BLE polling, hiding
			// the search UI and GPS. Anything else is a wrong password: message 11 asks for it.
			case 257229575:
				if (blePacket.header[0] == 1)
				{
					handler.sendEmptyMessageDelayed(16, 500);
					bluetoothManager.startPolling();
					postUiUpdate();
					if (!locationClient.isStarted())
					{
						locationClient.start();
					}
				} else
				{
					handler.sendEmptyMessage(11);
				}
				break;
		}
	}

	@Override
	public final void onSlotReady(int errorCode)
	{
		// The argument is compared against the same command codes as packets. While the link is
		// up, each code triggers its follow-up frame; for example, 257229575 leads to message 9,
		// the password frame.
		switch (errorCode)
		{
			case 252379905:
				if (bluetoothManager.isConnected())
				{
					handler.sendEmptyMessage(17);
				}
				break;
			case 257229076:
				if (bluetoothManager.isConnected())
				{
					handler.sendEmptyMessage(16);
				}
				break;
			case 257229574:
				if (bluetoothManager.isConnected())
				{
					handler.sendEmptyMessage(10);
				}
				break;
			case 257229575:
				if (bluetoothManager.isConnected())
				{
					handler.sendEmptyMessage(9);
				}
				break;
		}
	}

	/**
	 * Holds the fragment only through a weak reference, so queued messages do not keep it alive.
	 * Messages are dropped once the fragment is gone or has no BleManager.
	 */
	static final class CarHandler extends Handler
	{
		private WeakReference<Fragment> fragmentRef;

		public CarHandler(Fragment fragment)
		{
			if (fragmentRef != null)
			{
				fragmentRef.clear();
			}
			fragmentRef = new WeakReference<>(fragment);
		}


		@Override
		public final void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			new StringBuilder("new MyHandler ").append(hashCode());
			// The cast assumes the referenced fragment is a CarFragment.
			CarFragment carFragment = (CarFragment) fragmentRef.get();
			if (carFragment != null && carFragment.bluetoothManager != null)
			{
				BleManager bluetoothManager = carFragment.bluetoothManager;
				switch (msg.what)
				{
					// Refreshes the speed and power pages and the callback, but only while
					// connected.
					case 1:
						if (bluetoothManager.isConnected())
						{
							if (carFragment.speedFragment != null)
							{
								carFragment.speedFragment.updateCarData();
								carFragment.speedFragment.refreshSpeedDisplay();
							}
							if (carFragment.powerFragment != null)
								carFragment.powerFragment.refreshData();
							if (carFragment.callback != null)
							{
								carFragment.callback.onStateChanged();
							}
						}
						break;
					// Starts scanning only if the adapter is on. The battery display refreshes
					// either way.
					case 3:
						if (bluetoothManager.isAdapterEnabled())
							bluetoothManager.setScanning(true);
						if (carFragment.speedFragment != null)
							carFragment.speedFragment.refreshBattery();
						break;
					// Stops scanning and shows the failure state.
					case 4:
						bluetoothManager.setScanning(false);
						carFragment.showConnectFail();
						break;
					// Marks the one-time setup as pending before connecting, so the first
					// device-info packet can run it.
					case 5:
						if (bluetoothManager.isAdapterEnabled())
						{
							carFragment.pendingSetup = true;
							bluetoothManager.connectSelectedDevice();
						}
						if (carFragment.speedFragment != null)
							carFragment.speedFragment.refreshBattery();
						break;
					// Device ready leads straight to message 9, so onDeviceReady and
					// refreshCarData both begin the exchange with the stored password.
					case 6:
						sendEmptyMessage(9);
						break;
					// Closes the link, refreshes the battery display and shows the failure state.
					case 7:
						bluetoothManager.disconnect();
						bluetoothManager.close();
						if (carFragment.speedFragment != null)
							carFragment.speedFragment.refreshBattery();
						carFragment.showConnectFail();
						break;
					case 8://显示密码输入界面
						// The link is closed before the dialog opens. The dialog is screen-wide
						// with wrap-content height (-2) and accepts at most 6 hidden digits.
						bluetoothManager.disconnect();
						bluetoothManager.close();
						carFragment.passwordDialog.show();
						carFragment.passwordDialog.getWindow().setLayout(DisplayUtil
								.getScreenWidth(), -2);
						carFragment.passwordDialog.nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
						carFragment.passwordDialog.nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
						carFragment.passwordDialog.nameEditText.setText("");
						carFragment.passwordDialog.confirmView.setOnClickListener(new PasswordConfirmListener2(carFragment));
						carFragment.passwordDialog.cancelView.setOnClickListener(new StopSearchClickListener(carFragment));
						carFragment.passwordDialog.resetPasswordView.setOnClickListener(new ResetPasswordClickListener(carFragment));
						break;
					case 9:
						// Builds the digits frame from the password saved for this car's name.
						bluetoothManager.sendMessage(CarMessageCodec.buildDigitsFrame(
								carFragment.infoDialog.getPassword(carFragment.carData.getCarName())));
						break;
					case 10:
						bluetoothManager.sendMessage(CarMessageCodec.buildZeroDigitsFrame());
						break;
					case 11://密码错误
						// Shows a toast, then reopens the password dialog through message 8.
						Toast.makeText(carFragment.getActivity(), R.string.bluetooth_password_error, Toast.LENGTH_SHORT).show();
						sendEmptyMessage(8);
						break;
					case 12:
						sendEmptyMessage(9);
						break;
					case 13:
						bluetoothManager.disconnect();
						bluetoothManager.close();
						carFragment.showConnectFail();
						break;
					// Same page refresh as message 1, but without updateCarData, without the
					// connection check and without the callback.
					case 14:
						if (carFragment.speedFragment != null)
							carFragment.speedFragment.refreshSpeedDisplay();
						if (carFragment.powerFragment != null)
							carFragment.powerFragment.refreshData();
						break;
					case 16:
						bluetoothManager.sendMessage(CarMessageCodec.buildInitFrame());
						break;
					case 17:
						bluetoothManager.sendMessage(CarMessageCodec.buildSettingsQuery());
						break;
				}
			}
		}
	}

	final void startSearch()
	{
		// Returns the panel to its searching look and restarts the spinner.
		mTvCarInsideWithoutCar.setVisibility(View.GONE);
		mTvCarSearchAgain.setVisibility(View.GONE);
		mLvSearchCarList.setVisibility(View.VISIBLE);
		mIvSearchCircle.setBackgroundResource(R.drawable.car_new_search_circle);
		mIvCarBlutoothNewSearch.setBackgroundResource(R.drawable.blutooth_new_search);
		mTvSearchState.setText(getString(R.string.searching));
		circleAnimator.start();
		// The timeout and stopped flags are cleared before scanning restarts, so an earlier search
		// result does not end this one. The cast requires MainActivity as host.
		AppConstants.searchTimeout = false;
		AppConstants.searchStopped = false;
		((MainActivity) getActivity()).setScanning(true);
	}


	/**
	 * Fragment集合适配器
	 */
	final class CarPagerAdapter extends FragmentPagerAdapter
	{
		/**
		 * Reads the outer fragment's page list each time, so the pages are the ones built in
		 * initViewWithActivity.
		 */
		private CarFragment carFragment;

		public CarPagerAdapter(FragmentManager fm)
		{
			super(fm);
			this.carFragment = CarFragment.this;
		}

		// 返回fragment的个数
		@Override
		public final int getCount()
		{
			return carFragment.fragments.size();
		}

		// 获取要显示的每个界面
		@Override
		public final Fragment getItem(int position)
		{
			return carFragment.fragments.get(position);
		}
	}

	/**
	 * Created lazily for model "160"; its result goes to DatePickListener.
	 */
	private NetworkTimeFetcher firmwareUpdater;
	// GPS相关
	private LocationClient locationClient;
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coordType = "bd09ll";
	/**
	 * Created with the fragment, so the same instances are registered and later unregistered.
	 */
	private BroadcastReceiver bluetoothStateReceiver = new BluetoothStateReceiver(this);
	private BroadcastReceiver carReceiver = new CarStatisticsReceiver(this);
	private BroadcastReceiver locationReceiver = new GpsReceiver2(this);

	private void registerReceiver()
	{
		IntentFilter filter = new IntentFilter();
		// One receiver follows Bluetooth adapter state changes, and another gets both car
		// broadcast actions through one filter.
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		getActivity().registerReceiver(bluetoothStateReceiver, filter);
		IntentFilter carStateFilter = new IntentFilter();
		carStateFilter.addAction(AppConstants.FAST_INFO_ACTION);
		carStateFilter.addAction(AppConstants.ACTION_CAR_STATE);
		getActivity().registerReceiver(carReceiver, carStateFilter);
	}

	private void unregisterReceiver()
	{
		getActivity().unregisterReceiver(bluetoothStateReceiver);
		getActivity().unregisterReceiver(carReceiver);
	}

	@Override
	protected final <T> void onDataLoaded(T data, String tag)
	{
		super.onDataLoaded(data, tag);
		// Handles only the "updateFirmware" tag, for which the data is a Firmware.
		switch (tag)
		{
			case "updateFirmware":
				Firmware firmware = (Firmware) data;
				firmware.getVersionCode();
				try
				{
					// Compares the car's service note with the server version. A result below zero
					// opens the update dialog. A failure inside the comparison is caught and
					// printed, and no dialog is shown.
					if (AppConstants.compareVersion(carData.getServiceNote(), firmware.getVersionCode()) < 0)
					{
						firmwareDialog.show();
						firmwareDialog.titleView.setText(R.string.firmware_checkUpdate_title);
						// A height of -2 means wrap content, and the width fills the screen.
						firmwareDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), -2);
						firmwareDialog.confirmView.setOnClickListener(new FirmwareUpgradeClickListener(this));
						firmwareDialog.cancelView.setOnClickListener(new DialogDismissClickListener(this));
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
		}
	}
}

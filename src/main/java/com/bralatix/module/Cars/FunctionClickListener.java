/*
 * Handles a tap on one feature tile. It switches on the tile's feature code and either opens the
 * matching screen, shows a toast, or asks the adapter to show its need-to-buy dialog. Paid
 * features check the availability bit set by createFunction and write the matching flag back into
 * the adapter's SharedPreferences, which createFunction reads on the next load. For checking,
 * music and lights, the screen chosen depends on the model name in the adapter's carData. Several
 * paths cast the adapter's context to Activity.
 */
package com.bralatix.module.Cars;

import com.bralatix.util.ByteUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bralatix.JavaBean.Car.CarFunction;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderActivity;
import com.bralatix.MyCars.BrightLightListActivity;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.Check.CheckForE1Activity;
import com.bralatix.MyCars.Check.CheckForL8Activity;
import com.bralatix.MyCars.CheckActivity;
import com.bralatix.MyCars.CheckL6Activity;
import com.bralatix.MyCars.CheckR0Activity;
import com.bralatix.MyCars.CheckVActivity;
import com.bralatix.MyCars.GoogleMap.FindCarActivityWithGoogle;
import com.bralatix.MyCars.Map.FindCarActivity;
import com.bralatix.MyCars.MusicSetting.MusicAlbumActivity;
import com.bralatix.MyCars.MusicSetting.MusicSettingActivity;
import com.bralatix.MyCars.MyCarControlActivity;
import com.bralatix.MyCars.Paint.PaintActivity;
import com.bralatix.MyCars.lightSettingForL8.LightModeSettingForL8Activity;
import com.bralatix.MyCars.lightSettingForL8.LightSettingForL8Activity;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;

final class FunctionClickListener implements View.OnClickListener {
	
	private CarFunctionAdapter	adapter;
	/**
	 * Captured at bind time, so the availability bit is the one computed by the last loadFunctions
	 * call, not a fresh read of preferences.
	 */
	private CarFunction			function;
	
	FunctionClickListener(CarFunctionAdapter adapter, CarFunction function) {
		this.adapter = adapter;
		this.function = function;
	}
	
	@Override
	public final void onClick(View v) {
		// Code 0 padding entries never get this listener, and any code without a case does
		// nothing.
		switch (function.getCarFeatureCode()) {
			case 1: // 远程控制
				// The usual paid-feature pattern is that available 1 stores the flag as true and
				// opens the feature, while available 0 stores false and shows the buy dialog with
				// this code.
				if (function.getAvailable() == 1) { // 已购买
					adapter.prefs.edit().putBoolean("mControlFlag", true).commit();
					adapter.context.startActivity(new Intent(adapter.context, MyCarControlActivity.class));
				} else { // 未购买
					adapter.prefs.edit().putBoolean("mControlFlag", false).commit();
					adapter.showNeedBuyDialog(function.getCarFeatureCode());
				}
				break;
			case 2: // 我的路线
				if (function.getAvailable() == 1) { // 已购买
					adapter.prefs.edit().putBoolean("mMyRouteFlag", true).commit();
					// The cast requires the adapter's context to be an Activity; page numbers are
					// passed through to ByteUtils.openPage unchanged.
					ByteUtils.openPage((Activity) adapter.context, 3);
				} else { // 未购买
					adapter.prefs.edit().putBoolean("mMyRouteFlag", false).commit();
					adapter.showNeedBuyDialog(function.getCarFeatureCode());
				}
				break;
			case 3: // 车辆查找
				if (function.getAvailable() == 1) {
					adapter.prefs.edit().putBoolean("mFindCarFlag", true).commit();
				} else {
					adapter.prefs.edit().putBoolean("mFindCarFlag", false).commit();
				}
				
				// The guards run in order: model "0" is unsupported, then a bind code other than
				// "1" means a non-owner, and only after both does availability decide between the
				// map and the buy dialog.
				if (adapter.carData.getModelName().equals("0")) {
					Toast.makeText(adapter.context, R.string.mycar_function_no_support, Toast.LENGTH_SHORT).show();
				} else if (!"1".equals(adapter.carData.getBindCode())) {
					Toast.makeText(adapter.context, R.string.mycar_function_no_carOwner, Toast.LENGTH_SHORT).show();
				} else {
					if (function.getAvailable() == 1) { // 已购买
						adapter.prefs.edit().putBoolean("mFindCarFlag", true).commit();
						Activity activity = (Activity) adapter.context;
						CarData data = adapter.carData;
						// A static switch chooses the map: when it is set, the local-map screen
						// opens; otherwise the Google map screen opens, but only if Play services
						// are ready.
						if (AppConstants.useLocalMap) {
							Intent intent = new Intent(activity, FindCarActivity.class);
							intent.putExtra(AppConstants.CAR_DATA, data);
							activity.startActivity(intent);
						} else if (GooglePlayServicesUtil
								.isGooglePlayServicesAvailable(activity.getApplicationContext()) != 0) {
							int resultCode = GooglePlayServicesUtil
									.isGooglePlayServicesAvailable(activity.getApplicationContext());
							Toast.makeText(activity, activity.getString(R.string.src_googleservicesunavailable), 3000)
									.show();
							// An error dialog with request code 1 is offered only when the library
							// reports the error as one the user can resolve; otherwise only the
							// toast appears.
							if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
								Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 1);
								if (errorDialog != null) {
									errorDialog.show();
								}
							}
						} else {
							// Both map screens receive the CarData under the AppConstants.CAR_DATA
							// key.
							Intent intent = new Intent(activity, FindCarActivityWithGoogle.class);
							intent.putExtra(AppConstants.CAR_DATA, data);
							activity.startActivity(intent);
						}
					} else { // 未购买
						adapter.prefs.edit().putBoolean("mFindCarFlag", false).commit();
						adapter.showNeedBuyDialog(function.getCarFeatureCode());
					}
				}
				break;
			case 4: // 电子围栏
				// Electronic fence uses the same model-then-owner guards as car finding, but
				// stores its flag only once availability has been checked.
				if (adapter.carData.getModelName().equals("0")) {
					Toast.makeText(adapter.context, adapter.context.getString(R.string.mycar_function_no_support),
							Toast.LENGTH_SHORT).show();
				} else if (!"1".equals(adapter.carData.getBindCode())) {
					Toast.makeText(adapter.context, R.string.mycar_function_no_carOwner, Toast.LENGTH_SHORT).show();
				} else if (function.getAvailable() == 1) { // 已购买
					adapter.prefs.edit().putBoolean("mElectronoceFenceFlag", true).commit();
					ByteUtils.openPage((Activity) adapter.context, 2);
				} else { // 未购买
					adapter.prefs.edit().putBoolean("mElectronoceFenceFlag", false).commit();
					adapter.showNeedBuyDialog(function.getCarFeatureCode());
				}
				break;
			case 5: // 运动记录 action recorder
				if (function.getAvailable() == 1) { // 已购买
					adapter.prefs.edit().putBoolean("mActionRecorderFlag", true).commit();
					adapter.context.startActivity(new Intent(adapter.context, ActionRecorderActivity.class));
				} else { // 未购买
					adapter.prefs.edit().putBoolean("mActionRecorderFlag", false).commit();
					adapter.showNeedBuyDialog(function.getCarFeatureCode());
				}
				break;
			case 6: // 车身喷漆
				if (function.getAvailable() == 1) { // 已购买
					adapter.prefs.edit().putBoolean("mPaintFlag", true).commit();
					adapter.context.startActivity(new Intent(adapter.context, PaintActivity.class));
				} else { // 未购买
					adapter.prefs.edit().putBoolean("mPaintFlag", false).commit();
					adapter.showNeedBuyDialog(function.getCarFeatureCode());
				}
				break;
			case 7: // 车辆检测
				// Vehicle checking has no purchase check. The first matching model test picks the
				// screen, and a model matching none of the branches does nothing.
				if (AppConstants.isModel(adapter.carData.getModelName(), "0")
						|| AppConstants.isModel(adapter.carData.getModelName(), "2")) {
					Intent intent = new Intent(adapter.context, CheckActivity.class);
					adapter.context.startActivity(intent);
				} else if (AppConstants.isModel(adapter.carData.getModelName(), "1")
						|| AppConstants.isModel(adapter.carData.getModelName(), "5")
						|| AppConstants.isModel(adapter.carData.getModelName(), "14")
						|| adapter.carData.getModelName().equals("30") || AppConstants.isModel(adapter.carData.getModelName(), "8")) {
					Intent intent = new Intent(adapter.context, CheckVActivity.class);
					adapter.context.startActivity(intent);
				} else if ("62".equals(adapter.carData.getModelName()) || "64".equals(adapter.carData.getModelName())) {
					Intent intent = new Intent(adapter.context, CheckForL8Activity.class);
					adapter.context.startActivity(intent);
				} else if (AppConstants.isModel(adapter.carData.getModelName(), "6")) {
					Intent intent = new Intent(adapter.context, CheckL6Activity.class);
					adapter.context.startActivity(intent);
				} else if (AppConstants.isModel(adapter.carData.getModelName(), "3")) {
					Intent intent = new Intent(adapter.context, CheckR0Activity.class);
					adapter.context.startActivity(intent);
				} else if ("70".equals(adapter.carData.getModelName()) || "150".equals(adapter.carData.getModelName())
						|| "160".equals(adapter.carData.getModelName())) {
					Intent intent = new Intent(adapter.context, CheckForE1Activity.class);
					adapter.context.startActivity(intent);
				} else if ("130".equals(adapter.carData.getModelName())) {
					adapter.context.startActivity(new Intent(adapter.context, CheckForD1Activity.class));
				} else if ("121".equals(adapter.carData.getModelName())) {
					adapter.context.startActivity(new Intent(adapter.context, CheckForC2Activity.class));
				}
				break;
			case 8: // 音乐定制
				if (function.getAvailable() == 1) { // 已购买
					adapter.prefs.edit().putBoolean("mMusicCustomizationFlag", true).commit();
					// Models in this list get the album screen and every other model gets the
					// settings screen, in both cases only once the feature is available.
					if (AppConstants.isModel(adapter.carData.getModelName(), "1")
							|| AppConstants.isModel(adapter.carData.getModelName(), "5")
							|| AppConstants.isModel(adapter.carData.getModelName(), "14")
							|| adapter.carData.getModelName().equals("30") || AppConstants.isModel(adapter.carData.getModelName(), "8")) {
						Intent mIntent = new Intent(adapter.context, MusicAlbumActivity.class);
						adapter.context.startActivity(mIntent);
					} else {
						Intent mIntent = new Intent(adapter.context, MusicSettingActivity.class);
						adapter.context.startActivity(mIntent);
					}
				} else { // 未购买
					adapter.prefs.edit().putBoolean("mMusicCustomizationFlag", false).commit();
					adapter.showNeedBuyDialog(function.getCarFeatureCode());
				}
				break;
			case 9: // 灯光设定
				// Light setting depends on model only, with no purchase check: list-type models
				// get BrightLightListActivity, which receives the model name as "carType".
				if ("30".equals(adapter.carData.getModelName()) || AppConstants.isModel(adapter.carData.getModelName(), "14")
						|| AppConstants.isModel(adapter.carData.getModelName(), "8")) {
					Intent intent = new Intent(adapter.context, BrightLightListActivity.class);
					intent.putExtra("carType", adapter.carData.getModelName());
					adapter.context.startActivity(intent);
				} else if ("62".equals(adapter.carData.getModelName()) || "64".equals(adapter.carData.getModelName())) {
					// The light screen opens only while reported speed is exactly 0.0; any other
					// speed shows a toast instead.
					if (adapter.carData.getSpeed() == 0.0) { // 非行驶中
						adapter.context.startActivity(new Intent(adapter.context, LightSettingForL8Activity.class));
					} else {
						ToastUtil.showToast(adapter.context, R.string.let_car_peace);
					}
				} else if (!"130".equals(adapter.carData.getModelName()) && !"121".equals(adapter.carData.getModelName())) {
					Toast.makeText(adapter.context, adapter.context.getString(R.string.mycar_function_no_support),
							Toast.LENGTH_SHORT).show();
				} else {
					if (adapter.carData.getSpeed() == 0.0) { // 非行驶中
						adapter.context.startActivity(new Intent(adapter.context, LightModeSettingForL8Activity.class));
					} else {
						ToastUtil.showToast(adapter.context, R.string.let_car_peace);
					}
				}
				break;
			case 10: // SCV
				// Only models matching isModel "14" open the SCV screen; for any other model,
				// tapping this tile does nothing.
				if (AppConstants.isModel(adapter.carData.getModelName(), "14")) {
					adapter.context.startActivity(new Intent(adapter.context, AboutSCV_D1_Activity.class));
				}
				break;
		}
	}
}

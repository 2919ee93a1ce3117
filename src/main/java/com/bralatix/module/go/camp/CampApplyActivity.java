/*
 * Screen activity that checks the login state, reloads user and game data when asked, and feeds
 * socket user updates into an open information dialog. onCreate sends the user to MainActivity
 * when no user name or token is set. After the system restores the activity, onResume sends the
 * user to LoadActivity once. When the global needReload flag is set, onResume rebuilds the local
 * data and fires three form requests. It then shows a loading dialog and starts InitTask, which
 * polls the three loaded flags and may post to `handler`.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import java.util.HashMap;
import com.bralatix.DBManager.CarDataStore;
import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.game.GameSocketUserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyInformation.message.RawMessage;
import com.bralatix.ble.R;
import com.bralatix.fragment.MainActivity;
import com.bralatix.login.LoadActivity;
import com.bralatix.module.go.view.InformationDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class CampApplyActivity extends AppCompatActivity {
	/**
	 * Stays null until assigned from outside this class; the RawMessage subscriber skips its
	 * update while it is null.
	 */
	public InformationDialog informationDialog;
	// 界面被系统回收重建后，在onResume中重新进入加载页
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// onRestoreInstanceState runs after onStart and before onResume, so setting the flag here
		// makes the next onResume redirect.
		showInit = true;
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with the unregister in onDestroy, so the subscriber stops
		// receiving events once the activity is destroyed.
		EventBus.getDefault().register(this);
		// With no user name or token, the app goes to MainActivity; CLEAR_TOP with SINGLE_TOP
		// reuses an existing instance and finishes the activities above it.
		if(AppConstants.userName == null || AppConstants.token == null){
			showInit = false;
			Intent intent = new Intent(CampApplyActivity.this, MainActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    CampApplyActivity.this.startActivity(intent);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Priority 100 puts this subscriber ahead of lower-priority MAIN subscribers for the same
	 * event, and delivery happens on the main thread.
	 */
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RawMessage messageEvent) {
    	GameSocketUserData newUserData = MyApplicationLike
				.getInstance().mGson.fromJson(messageEvent.getMessage(),
						GameSocketUserData.class);
    	// A message that parses to null, or a dialog that is not open, leaves everything
    	// unchanged.
    	if (informationDialog != null && newUserData != null) {
    		informationDialog.bindUserData(newUserData);
    	}
    }
    
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so this
	 * reads the application's list at that moment.
	 */
	ArrayList<CarData> carDataList = MyApplicationLike
			.getInstance().getCarDataArrayList();

	private boolean showInit = false;
	/**
	 * These flags are read by InitTask on its own thread while it waits.
	 */
	boolean gameInfoLoaded = false;
	boolean friendsLoaded = false;
	boolean carsLoaded = false;

	/**
	 * OpenUserInfoClickListener reads the name and avatar from this object.
	 */
	UserData userData = AppConstants.currentUser;

	/**
	 * Built during construction on the main thread, so messages posted from InitTask's background
	 * thread are handled on the main thread.
	 */
	Handler handler = new ApplyHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
        ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.game_came_title_color), MyApplicationLike.getInstance().alpha);

		if(!showInit){
		}else{
			showInit = false;
			Intent intent = new Intent(CampApplyActivity.this, LoadActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    CampApplyActivity.this.startActivity(intent);
		}
		
		StatService.onResume(this);

		// needReload is a one-shot global flag; it is cleared before reloading so that later
		// resumes skip this block.
		if (AppConstants.needReload) {
			AppConstants.needReload = false;
			// 数据初始化
			new AppPreferences(this).restoreLoginInfo();
			new GameDataPreferences(this, AppConstants.userName).loadMetric();
			CarDataStore.getInstance(this).createTables();
			new AppPreferences(this).saveDbName();
			ShareDataStore.getInstance(this).createShareTable();
			CarDataStore.getInstance(this).loadCars();
			
			new GameDataPreferences(this, AppConstants.userName).loadUserData();
			// 数据加载
			HashMap<String, String> params = new HashMap<String, String>();
			// Each request encodes the token joined with a fresh timestamp, so every request
			// computes its own value.
			params.put("token", TokenEncoder.encode(AppConstants.token + ""
					+ TimeUtil.getTimestamp()));
			// An exception while sending one request is only printed, so the remaining requests
			// are still sent.
			try {
				HttpUtil.getForm(
						ApiUrls.carListUrl, params,
						new CarListCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			HashMap<String, String> userInfoParams = new HashMap<String, String>();
			userInfoParams.put("token", TokenEncoder.encode(AppConstants.token + ""
					+ TimeUtil.getTimestamp()));
			try {
				HttpUtil.getForm(
						ApiUrls.userInfoUrl, userInfoParams,
						new UserInfoHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			HashMap<String, String> unreadCountParams = new HashMap<String, String>();
			unreadCountParams.put("token", TokenEncoder.encode(AppConstants.token + ""
					+ TimeUtil.getTimestamp()));
			try {
				HttpUtil.getForm(
						ApiUrls.unreadCountUrl, unreadCountParams,
						new UnreadCountHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The loading dialog shown here is hidden by InitTask after it stops waiting.
			LoadingDialogUtil.showLoading(CampApplyActivity.this);
			new Thread(new InitTask(this)).start();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
}

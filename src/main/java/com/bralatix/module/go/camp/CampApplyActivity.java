package com.bralatix.module.go.camp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.facebook.common.internal.d_2;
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

import statusbar.ByteUtils;

public class CampApplyActivity extends AppCompatActivity {
	public InformationDialog informationDialog;
	// 界面被系统回收重建后，在onResume中重新进入加载页
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		showInit = true;
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		if(AppConstants.currentEid == null || AppConstants.userToken == null){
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
	
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RawMessage messageEvent) {
    	GameSocketUserData newUserData = MyApplicationLike
				.getInstance().mGson.fromJson(messageEvent.getMessage(),
						GameSocketUserData.class);
    	if (informationDialog != null && newUserData != null) {
    		informationDialog.bindUserData(newUserData);
    	}
    }
    
	ArrayList<CarData> carDataList = MyApplicationLike
			.getInstance().getCarDataArrayList();

	private boolean showInit = false;
	boolean gameInfoLoaded = false;
	boolean friendsLoaded = false;
	boolean carsLoaded = false;

	UserData userData = AppConstants.currentUser;

	Handler handler = new ApplyHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
        ByteUtils.setColor(this, getResources().getColor(R.color.game_came_title_color), MyApplicationLike.getInstance().alpha);

		if(!showInit){
		}else{
			showInit = false;
			Intent intent = new Intent(CampApplyActivity.this, LoadActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    CampApplyActivity.this.startActivity(intent);
		}
		
		StatService.onResume(this);

		if (AppConstants.needReload) {
			AppConstants.needReload = false;
			// 数据初始化
			new AppPreferences(this).restoreLoginInfo();
			new GameDataPreferences(this, AppConstants.currentEid).loadMetric();
			CarDataStore.getInstance(this).createTables();
			new AppPreferences(this).saveDbName();
			ShareDataStore.getInstance(this).createShareTable();
			CarDataStore.getInstance(this).loadCars();
			
			new GameDataPreferences(this, AppConstants.currentEid).loadUserData();
			// 数据加载
			d_2 params = new d_2();
			params.put("token", TokenEncoder.encode(AppConstants.userToken + ""
					+ TimeUtil.getTimeString()));
			try {
				HttpUtil.getForm(
						ApiUrls.carList, params,
						new CarListCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			d_2 params2 = new d_2();
			params2.put("token", TokenEncoder.encode(AppConstants.userToken + ""
					+ TimeUtil.getTimeString()));
			try {
				HttpUtil.getForm(
						ApiUrls.userInfo, params2,
						new UserInfoHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			d_2 params3 = new d_2();
			params3.put("token", TokenEncoder.encode(AppConstants.userToken + ""
					+ TimeUtil.getTimeString()));
			try {
				HttpUtil.getForm(
						ApiUrls.unreadCount, params3,
						new UnreadCountHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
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

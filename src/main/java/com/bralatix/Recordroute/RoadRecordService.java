/*
 * Runs a background service that keeps a partial wake lock, sets up a Baidu location client for
 * high-accuracy fixes every 5 seconds, and returns its binder to clients. Each fix goes to
 * LocationReceiver. It forwards network and GPS fixes to routeRecorder when that is set. It
 * appends a fix to routePoints only while state equals STATE_RECORDING and the fix lies at least
 * 10 m from the last stored point. The client is started in onBind when not recording and stopped
 * in onDestroy.
 */
package com.bralatix.Recordroute;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bralatix.ble.RoadLocationListener;
import com.bralatix.ble.RouteService;

import java.util.ArrayList;

/**
 * 路线记录、定位的Service<br/>
 * 执行的主要功能有：定位，记录路线和路上位置
 */
public class RoadRecordService extends Service {
	/**
	 * Values compared against state; state starts at 0 in onCreate and is reset to 0 in onDestroy,
	 * which matches neither constant.
	 */
	public static int STATE_RECORDING = 1;
	public static int STATE_PAUSED = 2;

	/**
	 * Acquired in onCreate and released in onDestroy, so the CPU keeps running for location
	 * callbacks while the screen is off.
	 */
	private PowerManager.WakeLock wakeLock = null;
	
	/**
	 * 当前状态
	 */
	public int state = 0;
	/**
	 * 记录开始时间
	 */
	public long recordStartTime;
	
	LocationClient locationClient ;
	private LocationReceiver locationListener = new LocationReceiver();
	
	RoadLocationListener routeRecorder;
	/**
	 * 路线数据
	 */
	public ArrayList<BDLocation> routePoints = new ArrayList<BDLocation>();

	//activity跟service的通讯所用
	private final RouteService.Stub binder = new RoadRecordBinder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		if (wakeLock == null) {
			// 使用PARTIAL_WAKE_LOCK，并附加ON_AFTER_RELEASE
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}
		state = 0;
		
		// The listener and options are set up here, but the client only starts delivering fixes
		// after start() is called in onBind.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption option = new LocationClientOption();        
		option.setOpenGps(true);
		option.setNeedDeviceDirect(true);
		option.setIgnoreKillProcess(false);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("");
		// Asks for a fix every 5000 ms, so a recording gains at most one point per five seconds.
		option.setScanSpan(5000);
		option.setIsNeedAddress(false);
		
		locationClient.setLocOption(option);
	}

	@Override
	public void onDestroy() {
		// The isHeld check keeps release from being called on a lock that was never acquired.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
		this.locationClient.stop();
		state = 0;
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (this.state != RoadRecordService.STATE_RECORDING)
			this.locationClient.start();//如果没有启动记录功能，则启动定位
		return binder;
	}
	
	private static double toRadian(double latlng) {
        return latlng * Math.PI / 180;
    }
	 
	/**
	 * Haversine distance in metres on a sphere of radius 6378137 m. For example, (0, 0) to (0,
	 * 0.001) gives a longitude difference of 1.745e-5 rad, and 2·asin(8.727e-6) × 6378137 ≈ 111.3
	 * m.
	 */
	public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
	     
	    double radLat1 = toRadian(lat1);
	    double radLat2 = toRadian(lat2);
	    double radLonDiff = toRadian(lon1) - toRadian(lon2);
	     
	    double distance = Math.pow(Math.sin((radLat1-radLat2)/2),2) +
	                 Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(radLonDiff/2),2);
	    distance = 2*Math.asin(Math.sqrt(distance));
	    distance = distance * 6378137;
	     
	    distance = Math.round(distance * 10000d) / 10000l;
	    return distance;
	}

	/**
	 * Keeps a reference to the enclosing service so the callback can read and update its
	 * routePoints, state and routeRecorder.
	 */
	public final class LocationReceiver implements BDLocationListener {
		private RoadRecordService service;
		public LocationReceiver() {
			service = RoadRecordService.this;
		}
		@Override
		public final void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// Only network and GPS fixes are used; any other fix type is dropped without a
				// callback.
				if(location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
					if(service.routePoints.size() > 0) {
						// The distance is measured from the last stored point, not the last
						// received fix, so slow movement adds up until it passes 10 m and a new
						// point is stored.
						BDLocation lastPoint = service.routePoints.get(service.routePoints.size() - 1);
						if(getDistance(location.getLatitude(), location.getLongitude(), lastPoint.getLatitude(), lastPoint.getLongitude()) < 10) {//距离小于10，则只回调不记录
							if(service.routeRecorder != null) {
								try {
									service.routeRecorder.onRoadLocation(location.getLatitude(), location.getLongitude(), location.getRadius(), location.getDirection(), false);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
							return;//直接返回
						}
					}
					if(service.routeRecorder != null) {
						try {
							// The first fix, or one 10 m or more from the last stored point, is
							// reported with true whether or not recording is on.
							service.routeRecorder.onRoadLocation(location.getLatitude(), location.getLongitude(), location.getRadius(), location.getDirection(), true);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					// Outside recording nothing is appended, so later fixes keep being compared
					// with the last point stored during recording.
					if(service.state == RoadRecordService.STATE_RECORDING) {
						//记录，状态为记录才记录路线
						service.routePoints.add(location);
					}
				}
			}
		}

	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
}

/*
 * Lets the user frame a rectangular electronic fence for the current car on a Baidu map, then lock
 * or unlock it with an HTTP call. On creation it reads the car's stored state. If the fence is
 * locked, it parses the saved coordinate string into two opposite corners, converts them with
 * CoordinateUtils.toBaiduCoordinate, derives the other two corners and draws a filled polygon
 * while hiding the DragScaleView. If unlocked, the lock button projects the DragScaleView's inner
 * border onto map coordinates, converts them with toGpsCoordinate and posts them. The corner
 * fields, fenceCoords and locked are shared by creation, clicks and the request callbacks;
 * fencePoints is only a scratch list for drawing.
 */
package com.bralatix.MyCars.Map;

import com.bralatix.util.LoadingDialogUtil;

import android.Manifest;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import java.util.HashMap;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

@RuntimePermissions
public class ElectronicfenceActivity extends CommonActivity implements
		View.OnClickListener {

	LatLng mapCenter;
    // 地图工具
	private UiSettings uiSettings;
	private MapView mapView;
	private BaiduMap baiduMap;
	private LinearLayout backLayout;
	Button lockButton ;
	// 绘制用的view，最核心的代码之一
	DragScaleView dragScaleView;// 四点的view
	private TextView titleText;
	private ImageButton backButton;
	private ImageView configButton;
	private RadioGroup tabGroup;
	RadioButton soundRadio,speedRadio;
	private OverlayOptions polygonOverlay;
	private LinearLayout baselineLayout;
	// 设置电子围栏参数
	LinearLayout speedLayout ;
	LinearLayout soundLayout;
	// 默认情况下电子围栏是未设置的状态
	boolean locked = false;
	// 设置四个点的坐标
	private LatLng corner1;
	private LatLng corner2;
	private LatLng corner3;
	private LatLng corner4;
	/**
	 * Read once, when the activity is constructed, from the application instance; it is used only
	 * to check that at least one car exists.
	 */
	private ArrayList<CarData> carDataList = MyApplicationLike.getInstance()
			.getCarDataArrayList();

	CarData carData = MyApplicationLike.getInstance()
			.getCarData();
	private String carId = null;
	private String carNumber = null;
	// 保存需要更新的围栏坐标点
	private List<LatLng> fencePoints = new ArrayList<LatLng>();

	/**
	 * Four comma-separated values: longitude A, latitude A, longitude B, latitude B. Each is an
	 * integer of degrees times 100000 followed by a hemisphere letter. The string is empty when
	 * the fence is being cleared.
	 */
	String fenceCoords = "";
	/**
	 * Value 1 shows the speed settings and any other value shows the sound settings; it is sent as
	 * warningType with each fence request.
	 */
	int warningType = 2;
	private boolean configShown = false;

	public ElectronicfenceActivity() {
		new CoordinateUtils();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronicfence);
		// 验证权限
		ElectronicfenceActivityPermissions.requestLocationPermission(this);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		baselineLayout = (LinearLayout) findViewById(R.id.baseline);
		 speedLayout=(LinearLayout) findViewById(R.id.speedly);
		 soundLayout=(LinearLayout) findViewById(R.id.soundly);
		tabGroup = (RadioGroup) this.findViewById(R.id.tab_group);
		soundRadio = (RadioButton) this.findViewById(R.id.sound_warnning);
		speedRadio = (RadioButton) this.findViewById(R.id.limit_speed);
		// 获取地图控件引用
		mapView = (MapView)findViewById(R.id.bmapView);
		MapView.setMapCustomEnable(false); // 禁用地图SDK自绘功能

		dragScaleView = (DragScaleView) findViewById(R.id.ds);

		titleText = (TextView) findViewById(R.id.titleTx);

		lockButton = (Button) findViewById(R.id.lock);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		 baiduMap = mapView.getMap();
	        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置为正常地图
		
		configButton = (ImageView) findViewById(R.id.config);
		// Called before any car state is read, so the button has its "lock" text even when no car
		// exists.
		updateLockButtonText();
		titleText.setText(getString(R.string.src_eletric));
		
		mapView.showZoomControls(false);// 设置是否隐藏SDK自带的缩放控件

		uiSettings = baiduMap.getUiSettings();
		
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		tabGroup.setOnCheckedChangeListener(new ElectronicfenceRadioListener(
				this));
		backButton.setOnClickListener(this);

		lockButton.setOnClickListener(this);
		// 显示设置
		configButton.setOnClickListener(this);
		// 返回时不改变数据
		backLayout.setOnClickListener(this);
		// carId comes from getColor and carNumber from getCarName. Both stay null without a car,
		// and sendLockRequest then only shows the add-car toast.
		if (carDataList != null && carDataList.size() != 0) {
			// 获取汽车ID
			carId = carData.getColor();
			// 获取汽车的Number
			carNumber = carData.getCarName();
			// 获取围栏设置状态(1为已设置围栏；0为未设置)
			if (carData.getDealer()!= null) {
				carData.getDealer();
				// Only the exact string "1" counts as locked. A null value is written back as "0"
				// below.
				if (carData.getDealer().equals("1")) {
					locked = true;
					updateLockButtonText();
				} else {
					locked = false;
					updateLockButtonText();
				}
			} else {
				locked = false;
				updateLockButtonText();
				// 不存在自动0-没设置
				carData.setDealer("0");
			}
			// 如果电子围栏已经绘制
			if (locked) {
				// 电子围栏坐标点
				fenceCoords = carData.getUnit();
				// 对围栏坐标点分割
				String[] fenceGeo = null;
				// ";" is tried before ",". Any string that does not split into exactly four parts
				// shows a failure toast and returns from onCreate, which also skips the position
				// request.
				if(fenceCoords.split(";").length == 4){
					fenceGeo =  fenceCoords.split(";");
				}else if(fenceCoords.split(",").length == 4){
					fenceGeo =  fenceCoords.split(",");
				}else{
					Toast.makeText(this, getString(R.string.src_getelefail), Toast.LENGTH_SHORT).show();
					return;
				}
				// Each part is an integer body plus a trailing letter. For example, "11389012E"
				// becomes 11389012 / 100000.0 = 113.89012, and "E" is passed to
				// applyHemisphereSign. A body that is not an integer throws NumberFormatException
				// out of onCreate.
				double lng1Magnitude = Integer.parseInt(fenceGeo[0].substring(0,fenceGeo[0].length()-1))/100000.0;
				 double lng1 = CoordinateUtils.applyHemisphereSign(lng1Magnitude,fenceGeo[0].substring(fenceGeo[0].length()-1,fenceGeo[0].length()));
				 double lat1 =CoordinateUtils.applyHemisphereSign(Integer.parseInt(fenceGeo[1].substring(0,fenceGeo[1].length()-1))/100000.0,fenceGeo[1].substring(fenceGeo[1].length()-1,fenceGeo[1].length()));
				    corner1 = CoordinateUtils.toBaiduCoordinate(new LatLng(lat1, lng1));
				    double lng2 = CoordinateUtils.applyHemisphereSign(Integer.parseInt(fenceGeo[2].substring(0,fenceGeo[2].length()-1))/100000.0,fenceGeo[2].substring(fenceGeo[2].length()-1,fenceGeo[2].length()));
					double lat2 = CoordinateUtils.applyHemisphereSign(Integer.parseInt(fenceGeo[3].substring(0,fenceGeo[3].length()-1))/100000.0,fenceGeo[3].substring(fenceGeo[3].length()-1,fenceGeo[3].length()));
				    corner2 =CoordinateUtils.toBaiduCoordinate(new LatLng(lat2, lng2));
				    // Only two opposite corners are stored, so the other two are rebuilt from
				    // their latitudes and longitudes.
				    corner4 = new LatLng(corner1.latitude, corner2.longitude);
					corner3 = new LatLng(corner2.latitude, corner1.longitude);
					// The order 1, 4, 2, 3 runs top-left, top-right, bottom-right, bottom-left
					// around the rectangle, so the polygon edges do not cross.
					fencePoints.add(corner1);
					fencePoints.add(corner4);
					fencePoints.add(corner2);
					fencePoints.add(corner3);
					drawFence();
					fencePoints.clear();
			}
			// 获取车辆的经纬度位置
			TimeUtil timeUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("", carNumber);
				params.put("token", TokenEncoder.encode(AppConstants.token + ""
						+ TimeUtil.getTimestamp()));
				params.put("data", jsonObject.toString());
				jsonObject.toString();
				HttpUtil.postWithTag(this, ApiUrls.CAR_POSITION, params,
						new GetCarPositionCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 更新按钮文字
	 */
	final void updateLockButtonText() {
		// While a fence is locked the button offers unlocking, and otherwise locking.
		if ( locked) {
			lockButton.setText(getString(R.string.src_unlockele));
		} else {
			lockButton.setText(getString(R.string.src_lockele));
		}
	}

	/**
	 * 按钮事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 标题左边的返回
		case R.id.backBtn:
			finish();
			break;
		// 底部预警设置返回按钮
		case R.id.toback:
			finish();
			break;
		// 显示或隐藏设置选项
		case R.id.config:
			if (!configShown) {
				configButton.setImageResource(R.drawable.df_config_press);
				tabGroup.setVisibility(View.VISIBLE);
				baselineLayout.setVisibility(View.VISIBLE);
				configShown = true;
			} else {
				configButton.setImageResource(R.drawable.df_config);
				tabGroup.setVisibility(View.INVISIBLE);
				baselineLayout.setVisibility(View.INVISIBLE);
				configShown = false;
			}
			break;
		// 锁定或解除电子围栏
		case R.id.lock:
			// 思路是：点击锁的时候将四个点的坐标记录
			if (!ToastUtil.isRapidClickOne()) {
				lockButton.setClickable(false);
				if (!locked) {
					// The 20 and 40 match DragScaleView's padding of 20 on each side, so the
					// points are the corners of its red border in the parent's coordinates. For
					// example, a view at left 100, top 200, size 340 × 240 gives top-left (120,
					// 220) and bottom-right (420, 420).
					int width = dragScaleView.getWidth() - 40;
					int height = dragScaleView.getHeight() - 40;
					Point topLeft = new Point();
					topLeft.x = dragScaleView.getLeft() + 20;
					topLeft.y = dragScaleView.getTop() + 20;

					Point bottomRight = new Point();
					bottomRight.x = width + topLeft.x;
					bottomRight.y = topLeft.y + height;
					// 右上
					Point topRight = new Point();
					topRight.x = bottomRight.x;
					topRight.y = topLeft.y;
					// 左下
					Point bottomLeft = new Point();
					bottomLeft.x = topLeft.x;
					bottomLeft.y = bottomRight.y;
					// Each border corner is turned into a map coordinate by the map's current
					// projection; only corner1 and corner2 are sent.
					corner1 = baiduMap.getProjection().fromScreenLocation(topLeft);// 左上角的坐标
					corner3= baiduMap.getProjection().fromScreenLocation(bottomLeft);// 左下角的坐标
					corner4 = baiduMap.getProjection().fromScreenLocation(topRight);// 右上角的坐标
					corner2 = baiduMap.getProjection().fromScreenLocation(bottomRight);// 右下角的坐标
					// 绘制围栏的范围并提交
					sendLockRequest(corner1, corner2, true);
				} else {
					// 解除电子围栏
					sendLockRequest(null, null, false);
				}
			}
			break;
		}

	}
	/**
	 * 清空地图
	 */
	public final void clearMap() {
		// Removes every overlay, the fence polygon and the car marker alike.
		baiduMap.clear();
	}
	/**
	 * 绘制地理围栏
	 */
	private void drawFence() {
		// Builds the polygon from fencePoints in list order. It then empties the list and hides
		// the drag frame, so the fence can no longer be reshaped.
		polygonOverlay=new PolygonOptions().points(fencePoints)
			.fillColor(0xAA87CEFA); 
		baiduMap.addOverlay(polygonOverlay);
		fencePoints.clear();
		dragScaleView.setVisibility(View.GONE);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onStop() {
		// Cancels requests posted with this activity as their tag before the screen stops.
		HttpUtil.cancelRequests(this);
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 发送围栏请求
	 * 
	 * @param a 左上角坐标
	 * @param b  右下角坐标
	 * @param isLock 是否锁定围栏
	 */
	private void sendLockRequest(LatLng a, LatLng b, boolean isLock) {
		// The loading dialog opens first. Every path here that does not reach the post hides it
		// again and re-enables the lock button.
		LoadingDialogUtil.showLoading(this);
		if (carId != null) {
			TimeUtil timeUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			try {
				// 1 locks the fence and 0 removes it; a removal sends an empty lockRange.
				jsonObject.put("isRangeLock", isLock ? 1 : 0);
				if (a == null) {
					fenceCoords = "";
				} else {
					/*
					 * 提供GPS矫正
					 */
					LatLng A = CoordinateUtils.toGpsCoordinate(a);
					LatLng B = CoordinateUtils.toGpsCoordinate(b);
					// Coordinates are scaled by 100000 and truncated, and the sign becomes a
					// letter. For example, latitude 22.5 gives 2250000 "N", and -22.5 gives
					// 2250000 "S". A value of exactly zero maps to "S" or "W".
					int latitudeA = (int) (Math.abs(A.latitude) * 100000);
					String hemisphereA = A.latitude > 0 ? "N" : "S";
					int longitudeA = (int) (Math.abs(A.longitude) * 100000);
					String hemisphereO = A.longitude > 0 ? "E" : "W";
					int latitudeB = (int) (Math.abs(B.latitude) * 100000);
					String hemisphereB = B.latitude > 0 ? "N" : "S";
					int longitudeB = (int) (Math.abs(B.longitude) * 100000);
					String hemisphereo = B.longitude > 0 ? "E" : "W";
					// Longitude comes before latitude, the same order the parsing in onCreate
					// reads back.
					fenceCoords = longitudeA + hemisphereO + ","
							+ latitudeA + hemisphereA + ","
							+ longitudeB + hemisphereo + ","
							+ latitudeB + hemisphereB;
				}
				//把坐标点的信息放入json参数中
				jsonObject.put("lockRange", fenceCoords);
				jsonObject.put("", carId);
				jsonObject.put("warningType", warningType);
				params.put("token",
						TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				params.put("data", jsonObject.toString());
				jsonObject.toString();
				String turl = ApiUrls.SET_FENCE;
				// SetFenceCallback is told whether this request locks or unlocks.
				HttpUtil.postWithTag(this, ApiUrls.SET_FENCE, params,
						new SetFenceCallback(this, isLock));
			} catch (Exception e) {
				e.printStackTrace();
				LoadingDialogUtil.hideLoading();
				lockButton.setClickable(true);
			}
		} else {
			LoadingDialogUtil.hideLoading();
			lockButton.setClickable(true);
			Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT)
					.show();
		}
	}
	/**
	 * 此方法在百度地图上显示汽车当前位置获取默认
	* @Title: showMarker 
	* @return void
	 */
	public final void showMarker(LatLng location ) {
		// A null position only shows a retry toast; nothing is added to the map.
		if(location==null){
			Toast.makeText(this, getString(R.string.src_getpositionagain), Toast.LENGTH_SHORT).show();
		}else{
		BitmapDescriptor bitmap = BitmapDescriptorFactory
			    .fromResource(R.drawable.icon_marka);
		OverlayOptions option = new MarkerOptions()
			    .position(location)
			    .icon(bitmap);
		baiduMap.addOverlay(option);
		//移动地图到指定点带动画效果
		Point cen = new Point();
		cen.x=getResources().getDisplayMetrics().widthPixels/2;
		cen.y=getResources().getDisplayMetrics().heightPixels/2;
		// The map is centred on the car at once, and only the zoom to level 17 is animated.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(location);
		
		baiduMap.setMapStatus(u);
		try {
			//百度地图地图有限支持缩放
			 MapStatusUpdate uu = MapStatusUpdateFactory.zoomTo(17);
			 baiduMap.animateMapStatus(uu);
		} catch (NumberFormatException error) {
			
		}
		
		}
	    
	}
	/**
	 * Redraws the fence from the four corner fields. All four must already be set, either by the
	 * parsing in onCreate or by a lock click.
	 */
	public final void drawSavedFence() {
		fencePoints.add(corner1);
		fencePoints.add(corner4);
	    fencePoints.add(corner2);
	    fencePoints.add(corner3);
	    this.drawFence();
	    fencePoints.clear();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to the generated permission helper, which calls
		// onLocationPermissionDenied when the permission is refused.
		ElectronicfenceActivityPermissions.onRequestPermissionsResult(
				this,
				requestCode,
				grantResults);
	}

	@OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
	final void onLocationPermissionDenied() {
		Toast.makeText(this, this.getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
	}

	// 根据预警类型切换显示的设置布局
	static void updateWarningLayout(ElectronicfenceActivity activity) {
		// Shows exactly one of the two settings layouts; the other is made invisible, not removed,
		// so the layout keeps its space.
		if (1 == activity.warningType) {
			activity.speedLayout.setVisibility(View.VISIBLE);
			activity.soundLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.speedLayout.setVisibility(View.INVISIBLE);
			activity.soundLayout.setVisibility(View.VISIBLE);
		}
	}
}

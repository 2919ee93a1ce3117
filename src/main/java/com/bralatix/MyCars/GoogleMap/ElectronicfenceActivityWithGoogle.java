/*
 * Shows a Google map on which the user frames a rectangular fence with a drag overlay and arms or
 * disarms it for the current car. onCreate wires the views and posts a car-info request answered
 * by ElectronicfenceCarLocationCallback. loadFenceFromCar restores the armed flag from the car
 * data, decodes the saved range into the shared corner fields and fenceCorners, and starts a
 * reverse-geocode lookup that answers through handler. The lock button projects the overlay's
 * inset screen corners to map coordinates, and sendLockRange posts them as a compact string, with
 * ElectronicfenceSwitchCallback receiving the reply. confirmFence and drawFencePolygon turn the
 * corner fields into a filled polygon.
 */
package com.bralatix.MyCars.GoogleMap;

import com.bralatix.util.LoadingDialogUtil;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.Map.DragScaleView;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public
class ElectronicfenceActivityWithGoogle
        extends CommonActivity2
        implements View.OnClickListener {
	private LinearLayout backLayout;
	private LinearLayout baseLineLayout;
	LinearLayout          speedLayout;
	RadioButton           soundWarningRadio;
	RadioButton           limitSpeedRadio;
	private RadioGroup    tabGroup;
	LinearLayout          soundLayout;
	private TextView      titleText;
	Button                lockButton;
	private ImageButton   backButton;
	private ImageView     configButton;
	DragScaleView         dragScaleView;
	private UiSettings    uiSettings;
	GoogleMap             map;
	LatLng rangeCenter;
	/**
	 * corner1 and corner2 are opposite corners of the fence. corner4 takes corner1's latitude and
	 * corner2's longitude, and corner3 takes the reverse, so the order 1, 4, 2, 3 walks the
	 * rectangle's outline.
	 */
	LatLng                corner1;
	LatLng corner2;
	LatLng corner3;
	LatLng corner4;
	/**
	 * True while the fence is armed. It chooses the lock button's label and whether a press arms
	 * or disarms.
	 */
	boolean locked = false;
	private ArrayList<CarData> carList = MyApplicationLike.getInstance
	        ().getCarDataArrayList();
	CarData        currentCar = MyApplicationLike.getInstance().getCarData();
	private String carVin     = null;
	private String carId      = null;
	/**
	 * Outline buffer for the polygon. loadFenceFromCar or confirmFence fill it, and
	 * drawFencePolygon empties it after drawing.
	 */
	List<LatLng>   fenceCorners   = new ArrayList<LatLng>();
	private PolygonOptions fencePolygon;
	String lockRange="";
	/**
	 * Sent with every setLockRange request. updateWarningLayouts shows the speed layout only for
	 * 1, so the starting value 2 shows the sound layout.
	 */
	int             warningType   = 2;
	private boolean configShown   = false;
	/**
	 * When 1, sendLockRange passes the corners through locationHelper.reverseOffset before
	 * encoding them.
	 */
	int coordType = 0;
	CoordinateConverter2 locationHelper = new CoordinateConverter2(this);
	Handler handler = new ElectronicfenceLocationHandler(this);

	/**
	 * 根据车辆数据恢复布防状态, 并解析已保存的布防区域
	 */
	static void loadFenceFromCar(ElectronicfenceActivityWithGoogle activity) {
		// A null flag counts as disarmed and is written back as "0", so later reads of the car
		// data see a value.
		if (activity.currentCar.getIsRangeLock() != null) {
			if (activity.currentCar.getIsRangeLock().equals("1")) {
				activity.locked = true;
				// While armed the fence is fixed, so the overlay used to frame a new one is
				// hidden.
				activity.dragScaleView.setVisibility(View.INVISIBLE);
				activity.updateLockButton();
			} else {
				activity.dragScaleView.setVisibility(View.VISIBLE);
				activity.locked = false;
				activity.updateLockButton();
			}
		} else {
			activity.locked = false;
			activity.updateLockButton();
			activity.currentCar.setIsRangeLock("0");
		}
		if (activity.locked) {
			activity.lockRange = activity.currentCar.getLockRange();
			String[] parts;
			// Either ';' or ',' separators are accepted. A range without exactly four fields shows
			// a failure toast and returns with no corners built. A non-numeric field makes
			// parseInt throw NumberFormatException out of this method.
			if (activity.lockRange.split(";").length == 4) {
				parts = activity.lockRange.split(";");
			} else {
				if (activity.lockRange.split(",").length != 4) {
					Toast.makeText(activity, activity.getString(R.string.src_getelefail), Toast
							.LENGTH_SHORT).show();
					return;
				}
				parts = activity.lockRange.split(",");
			}
			// 每项为 1e5 倍的坐标值, 末位字符为方向标记
			double lng1 = CoordinateConverter2.applyDirectionSign(
					Integer.parseInt(parts[0].substring(0, parts[0].length() - 1)) / 100000.0,
					parts[0].substring(parts[0].length() - 1, parts[0].length()));
			// Fields are ordered lng1, lat1, lng2, lat2, matching sendLockRange's output. For
			// example, "11390000E" gives 11390000 / 100000.0 = 113.9, with "E" passed to
			// applyDirectionSign.
			double lat1 = CoordinateConverter2.applyDirectionSign(
					Integer.parseInt(parts[1].substring(0, parts[1].length() - 1)) / 100000.0,
					parts[1].substring(parts[1].length() - 1, parts[1].length()));
			activity.corner1 = new LatLng(lat1, lng1);
			double lng2 = CoordinateConverter2.applyDirectionSign(
					Integer.parseInt(parts[2].substring(0, parts[2].length() - 1)) / 100000.0,
					parts[2].substring(parts[2].length() - 1, parts[2].length()));
			double lat2 = CoordinateConverter2.applyDirectionSign(
					Integer.parseInt(parts[3].substring(0, parts[3].length() - 1)) / 100000.0,
					parts[3].substring(parts[3].length() - 1, parts[3].length()));
			activity.corner2 = new LatLng(lat2, lng2);
			// Only two opposite corners are stored, so the other two are rebuilt on the assumption
			// that the rectangle is aligned with latitude and longitude.
			activity.corner4 = new LatLng(activity.corner1.latitude, activity.corner2.longitude);
			activity.corner3 = new LatLng(activity.corner2.latitude, activity.corner1.longitude);
			activity.fenceCorners.add(activity.corner1);
			activity.fenceCorners.add(activity.corner4);
			activity.fenceCorners.add(activity.corner2);
			activity.fenceCorners.add(activity.corner3);
			// The result arrives on handler, tagged with 60.
			activity.locationHelper.reverseGeocodeCountry(activity.corner4, activity.handler, 60);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronicfence_google);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		baseLineLayout = (LinearLayout) findViewById(R.id.baseline);
		speedLayout = (LinearLayout) findViewById(R.id.speedly);
		soundLayout = (LinearLayout) findViewById(R.id.soundly);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		soundWarningRadio = (RadioButton) findViewById(R.id.sound_warnning);
		limitSpeedRadio = (RadioButton) findViewById(R.id.limit_speed);
		dragScaleView = (DragScaleView) findViewById(R.id.ds);
		titleText = (TextView) findViewById(R.id.titleTx);
		lockButton = (Button) findViewById(R.id.lock);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		SupportMapFragment
		        mapFragment = (SupportMapFragment) getSupportFragmentManager()
		        .findFragmentById(R.id.map);
		map = mapFragment.getMap();
		configButton = (ImageView) findViewById(R.id.config);
		updateLockButton();
		titleText.setText(getString(R.string.src_eletric));
		uiSettings = map.getUiSettings();
		// Turning off rotation keeps the map north-up, so the overlay's screen rectangle stays
		// aligned with latitude and longitude, as the two-corner encoding needs.
		uiSettings.setRotateGesturesEnabled(false);
		tabGroup.setOnCheckedChangeListener(new ElectronicfenceMapTypeListener
				(this));
		backButton.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		configButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// The overlay stays hidden until the car data arrives. loadFenceFromCar shows it only when
		// the fence is disarmed.
		dragScaleView.setVisibility(View.INVISIBLE);
		// carVin and carId are set only when at least one car exists. Otherwise carVin stays null
		// and sendLockRange refuses to post.
		if (carList != null && carList.size() != 0) {
			carVin=currentCar.getColor();
			carId = currentCar.getCarName();

			//请求车辆信息的默认布撤防位置
			TimeUtil timeUtil1 = new TimeUtil();
			HashMap<String, String> params1 = new HashMap<String, String>();
			JSONObject json1 = new JSONObject();
			try {
				json1.put("", carId);
				// Each request gets a fresh token encoded from the app token plus the current
				// timestamp.
				String token1 = TokenEncoder.encode(AppConstants.token + "" + timeUtil1
						.getTimestamp
								());
				params1.put("token", token1);
				params1.put("data", json1.toString());

				// The activity is the request tag, which lets onStop cancel the request.
				HttpUtil.postWithTag(this, ApiUrls.carInfo, params1, new 
				ElectronicfenceCarLocationCallback
						(this));
			} catch (Exception e) {
				// A failure here is only logged. No callback runs, so the overlay stays hidden.
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast
					.LENGTH_SHORT).show();
		}
	}
	/**
	 * 根据锁车状态,更新按钮显示
	 */
	final void updateLockButton() {
		// While armed the button offers to unlock, and otherwise to lock.
		if (locked) {
			lockButton.setText(getString(R.string.src_unlockele));
		} else {
			lockButton.setText(getString(R.string.src_lockele));
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.toback:
				finish();
				break;
			case R.id.config:
				// configShown tracks whether the settings tabs and baseline are showing, and each
				// tap flips it.
				if (!configShown) {
					configButton.setImageResource(R.drawable.df_config_press);
					tabGroup.setVisibility(View.VISIBLE);
					baseLineLayout.setVisibility(View.VISIBLE);
					configShown = true;
				} else {
					configButton.setImageResource(R.drawable.df_config);
					tabGroup.setVisibility(View.INVISIBLE);
					baseLineLayout.setVisibility(View.INVISIBLE);
					configShown = false;
				}
				break;
			case R.id.lock:
				if (!ToastUtil.isRapidClickOne()) {
					// The button stays disabled while the request runs. sendLockRange re-enables
					// it itself only on its failure paths.
					lockButton.setClickable(false);
					if (!locked) {
						// The overlay is inset by 20 px on every side. For example, a view at left
						// 100, top 200, sized 600x400, gives nw (120,220) and se (680,580).
						int  sWidth   = dragScaleView.getWidth() - 40;
						int  sHeight  = dragScaleView.getHeight() - 40;
						Point nw      = new Point();
						nw.x = dragScaleView.getLeft() + 20;
						nw.y = dragScaleView.getTop() + 20;
						Point se = new Point();
						se.x = sWidth + nw.x;
						se.y = sHeight + nw.y;
						Point ne = new Point();
						ne.x = se.x;
						ne.y = nw.y;
						Point sw = new Point();
						sw.x = nw.x;
						sw.y = se.y;
						// Each screen corner is converted with the map's current projection, so
						// the fence matches what is visible right now.
						corner1 = map.getProjection().fromScreenLocation(nw);
						corner3 = map.getProjection().fromScreenLocation(sw);
						corner4 = map.getProjection().fromScreenLocation(ne);
						corner2 = map.getProjection().fromScreenLocation(se);
						// Only corner1 and corner2 are sent, and the other two are rebuilt when
						// the fence is loaded.
						sendLockRange(corner1, corner2, true);
					} else {
						// Disarming passes no corners, so lockRange is sent as "".
						sendLockRange(null, null, false);
					}
				}
				break;
			default:
				break;
		}
	}
	/**
	 * 清除地图上的内容
	 */
	public final void clearMap() {
		map.clear();
	}
	/**
	 * 绘制地图上的布撤防区域
	 */
	public final void drawFencePolygon() {
		// The fill colour is ARGB with alpha 0xAA, so the map stays visible under the fence.
		fencePolygon = new PolygonOptions().addAll(fenceCorners)
		                                   .strokeWidth(1.0f).fillColor(
				                0xAA87CEFA);
		map.addPolygon(fencePolygon);
		// Clearing the buffer here means the next outline starts empty.
		fenceCorners.clear();
		dragScaleView.setVisibility(View.GONE);
	}
	@Override
	protected void onStop() {
		// Cancels the in-flight requests posted with this activity as their tag.
		HttpUtil.cancelRequests(this);
		super.onStop();
	}
	private void sendLockRange(final LatLng corner1, LatLng corner2, final
	boolean isLock) {
		// The loading dialog is shown first. Every branch that does not post hides it again and
		// re-enables the lock button.
		LoadingDialogUtil.showLoading(this);
		if (carVin != null) {
			TimeUtil  timeUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject    json   = new JSONObject();
			try {
				json.put("isRangeLock", isLock ? 1 : 0);
				if (corner1 == null) {
					lockRange = "";
				} else {
					LatLng k = corner1;
					LatLng w = corner2;
					if (coordType == 1) {
						k = locationHelper.reverseOffset(corner1);
						w = locationHelper.reverseOffset(corner2);
					}
					// Each value is the coordinate's absolute value times 1e5, truncated by the
					// int cast, plus a direction letter. For example, latitude 22.543218 becomes
					// 2254321 with "N". Because the tests use > 0, a coordinate of exactly 0 gets
					// "S" or "W".
					int            latk = (int) (Math.abs(k.latitude) * 1e5);
					String         latkd = "S";
					if (k.latitude > 0) {
						latkd = "N";
					}
					int lngk = (int) (Math.abs(k.longitude) * 1e5);
					String lngkd = (k.longitude > 0) ? "E" : "W";
					int    latw  = (int) (Math.abs(w.latitude) * 1e5);
					String latwd = (w.latitude > 0) ? "N" : "S";
					int lngw = (int) (Math.abs(w.longitude) * 1e5);
					String lngwd = (w.longitude > 0) ? "E" : "W";
					// The format is "lng,lat,lng,lat", which loadFenceFromCar's comma branch
					// parses back.
					lockRange = String.valueOf(lngk) + lngkd + "," +
							String.valueOf
							(latk) + latkd + "," +
							String.valueOf(lngw)+lngwd + "," + String
							.valueOf
									(latw) + latwd;
				}
				json.put("lockRange", lockRange);
				json.put("", carVin);
				json.put("warningType", warningType);
				String token = TokenEncoder.encode(AppConstants.token + "" + timeUtil.getTimestamp
								());
				params.put("token", token);
				params.put("data", json.toString());

				// isLock goes to the callback so it can tell an arm reply from a disarm reply.
				HttpUtil.postWithTag(this, ApiUrls.setLockRange, params, new
						ElectronicfenceSwitchCallback(this, isLock));
			} catch (Exception e) {
				// Nothing was posted, so the dialog and the button are released here.
				LoadingDialogUtil.hideLoading();
				lockButton.setClickable(true);
				e.printStackTrace();
			}
		} else {
			LoadingDialogUtil.hideLoading();
			lockButton.setClickable(true);
			Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast
					.LENGTH_SHORT).show();
		}
	}
	public final void showCarMarker(LatLng carPosition) {
		// A null position shows a toast asking the user to try again, and no marker is added.
		if (carPosition == null) {
			Toast.makeText(this, getString(R.string.src_getpositionagain), Toast.LENGTH_SHORT).show();
		} else {
			MarkerOptions carOptions = new MarkerOptions().position
					(carPosition).title(getString(R.string.src_currentcarpostion));
			map.addMarker(carOptions);

			// Centres the camera on the car at zoom 15.5.
			CameraPosition position = new CameraPosition
					.Builder().target(carPosition).zoom(15.5f).build();
			map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
		}
	}
	public final void confirmFence() {
		// Builds the outline from the current corner fields in the 1, 4, 2, 3 order, so the
		// polygon does not cross itself.
		fenceCorners.add(corner1);
		fenceCorners.add(corner4);
		fenceCorners.add(corner2);
		fenceCorners.add(corner3);
		drawFencePolygon();
		fenceCorners.clear();
	}

	/**
	 * 根据报警类型切换限速/声音设置布局
	 */
	static void updateWarningLayouts(ElectronicfenceActivityWithGoogle activity) {
		// Type 1 shows the speed settings, and any other value shows the sound settings.
		if (1 == activity.warningType) {
			activity.speedLayout.setVisibility(View.VISIBLE);
			activity.soundLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.speedLayout.setVisibility(View.INVISIBLE);
			activity.soundLayout.setVisibility(View.VISIBLE);
		}
	}
}

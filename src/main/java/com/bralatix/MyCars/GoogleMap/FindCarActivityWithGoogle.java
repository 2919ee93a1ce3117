/*
 * Shows a car's position on a Google map and lets the user send a lock command for it. onCreate
 * takes the car from the intent, or from saved state after recreation, and posts a car-info
 * request answered by FindCarLocationCallback. The lock button opens LockCarDialog, whose onCreate
 * hands its confirm and cancel views to the activity so that listeners can be attached to them.
 * requestLock posts the lock command, and LockCarCallback receives the reply.
 */
package com.bralatix.MyCars.GoogleMap;

import com.bralatix.util.LoadingDialogUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class FindCarActivityWithGoogle extends CommonActivity2 implements View.OnClickListener {
	private LinearLayout backLayout;
	private TextView     titleText;
	Button               lockButton;
	private ImageButton  backButton;
	RelativeLayout container;
	private CarData car;
	private ArrayList<CarData> carList = MyApplicationLike.getInstance
			().getCarDataArrayList();
	CarData        currentCar = MyApplicationLike.getInstance().getCarData
			();
	String carVin = null;
	private String carId = null;
    GoogleMap map;
	/**
	 * Chooses the button label and whether a press shows the dialog or a toast. requestLock sends
	 * the opposite value as isLock.
	 */
	boolean isLocked = false;
	/**
	 * Filled by LockCarDialog.onCreate, so both stay null until the dialog is first shown.
	 */
	private TextView cancelText;
	private TextView confirmText;
    LockCarDialog    lockDialog;
	CoordinateConverter2 locationHelper = new CoordinateConverter2(this);
	Handler handler = new FindCarMarkerHandler(this);

	/**
	 * 发送锁车/解锁请求
	 */
	static void requestLock(FindCarActivityWithGoogle activity) {
		LoadingDialogUtil.showLoading(activity);
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		try {
			json.put("", activity.carVin);
			// Sends the opposite of the current state: 1 when unlocked and 0 when locked.
			if (!activity.isLocked) {
				json.put("isLock", 1);
			} else {
				json.put("isLock", 0);
			}
			String salt = AppConstants.token;
			TimeUtil timeUtil = new TimeUtil();
			params.put("token", TokenEncoder.encode(salt + "" + timeUtil.getTimestamp()));
			params.put("data", json.toString());

			HttpUtil.postWithTag(activity, ApiUrls.lockCar, params, new LockCarCallback(activity));
		} catch (Exception e) {
			// The request was never posted, so the loading dialog is hidden here.
			LoadingDialogUtil.hideLoading();
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findcar_google);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		titleText = (TextView) findViewById(R.id.titleTx);
		lockButton = (Button) findViewById(R.id.lock);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

		updateLockButton();
		titleText.setText(getString(R.string.src_findcar));
		container = (RelativeLayout) findViewById(R.id.ly);

		//get car
		Intent messageIntent = getIntent();
		car = messageIntent.getParcelableExtra(AppConstants.CAR_DATA);
		// Saved state takes priority over the intent, so the same car survives recreation.
		// onSaveInstanceState stores it.
		if (savedInstanceState != null) {
			car = savedInstanceState.getParcelable(AppConstants.CAR_DATA);
		}
		if (carList != null) {
			// Any exception, for example a null car, leaves carVin null, and onClick treats that
			// as missing car info. isLocked is read from the global current car, not from car.
			try {
				carVin = car.getColor();
				carId = car.getCarName();
				isLocked = currentCar.getOwner().equals("1");
			} catch (Exception e) {
				e.toString();
			}
		}
		//get car location
		TimeUtil timeUtil = new TimeUtil();

		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		try {
			// The request is sent even when carId is still null.
			json.put("", carId);
			String token = TokenEncoder.encode(AppConstants.token + "" + timeUtil.getTimestamp
					());
			params.put("token", token);
			params.put("data", json.toString());

			HttpUtil.postWithTag(this, ApiUrls.carInfo, params, new FindCarLocationCallback(this));
		} catch (Exception e) {
			// The map container is hidden when the request could not be built.
			container.setVisibility(View.GONE);
			e.printStackTrace();
		}
		backButton.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// The first updateLockButton call ran before isLocked was read, so the label is refreshed
		// here.
		updateLockButton();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(AppConstants.CAR_DATA, car);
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
			case R.id.lock:
				if (!ToastUtil.isRapidClickOne()) {
					// The button is disabled only for the length of this handler and re-enabled
					// below on every path.
					lockButton.setClickable(false);
					if (carVin != null) {
						if (isLocked) {
							Toast.makeText(this, getString(R.string.src_carhaslock),
									Toast.LENGTH_LONG).show();
						} else {
							lockDialog = new LockCarDialog(this);
							lockDialog.setCanceledOnTouchOutside(true);
							// show() runs the dialog's onCreate, which assigns confirmText and
							// cancelText. The listeners must therefore be attached after show(),
							// or they would be set on null.
							lockDialog.show();
							// Stretches the dialog to the full display width.
							int width = getWindowManager().getDefaultDisplay().getWidth();
							lockDialog.getWindow().setLayout(width, ViewGroup.LayoutParams
									.WRAP_CONTENT);
							confirmText.setOnClickListener(new FindCarDismissListener
							(this));
							cancelText.setOnClickListener(new FindCarCancelListener(this));
						}
					} else {
						Toast.makeText(this, getString(R.string.src_getcarinfofail)
								,
								Toast.LENGTH_SHORT).show();
					}
					lockButton.setClickable(true);
				}
				break;
			default:
				break;
		}
	}
	private void updateLockButton() {
		if (isLocked) {
			lockButton.setText(getString(R.string.src_haslock));
		} else {
			lockButton.setText(getString(R.string.src_lockcar));
		}
	}
	@Override
	protected void onStop() {
		HttpUtil.cancelRequests(this);
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * The lock confirmation dialog. Its onCreate stores its confirm and cancel views in the
	 * enclosing activity's fields, so onClick can attach listeners once it is shown.
	 */
	public final class LockCarDialog extends AlertDialog {
		private FindCarActivityWithGoogle outer;
		private TextView titleText;

		public LockCarDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			outer = FindCarActivityWithGoogle.this;
		}
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			titleText = (TextView) this.findViewById(R.id.titleTv);
			outer.confirmText = (TextView) this.findViewById(R.id.confirmTv);
			outer.cancelText = (TextView) this.findViewById(R.id.cancleTv);
			titleText.setText(outer.getString(R.string.src_lockcarremind));
		}
	}
}

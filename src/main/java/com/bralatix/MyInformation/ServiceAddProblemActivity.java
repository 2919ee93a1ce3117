/*
 * Provides a screen for reporting a car problem. It starts from the application's current car,
 * lets the user pick another car from a chooser screen, and lets the user run a detection screen
 * on the current car. It then posts the typed description to the add-problem endpoint. Chooser and
 * detection results come back through onActivityResult under request codes 0 and 1; they update
 * selectedCar, errorNum and errorId and post message 0 or 1 to the handler. Submitting needs a
 * non-blank description and a selected car whose color is non-null, and the reply goes to
 * ServiceAddProblemCallback.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CheckActivity;
import com.bralatix.MyCars.CheckL6Activity;
import com.bralatix.MyCars.CheckVActivity;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAddProblemActivity extends CommonActivity implements
		View.OnClickListener {

	TextView carNameView, checkView;
	private ImageButton backButton;
	private TextView submitView;

	CarData defaultCar;
	CarData selectedCar;
	private EditText descriptionEdit;

	private LinearLayout chooseLayout, checkLayout;

	/**
	 * Captured once at construction. The chooser returns a row position that is looked up in this
	 * list, and the chooser builds its rows from the same application list, so positions line up
	 * only while both see the same order.
	 */
	private ArrayList<CarData> carList = MyApplicationLike.getInstance()
			.getCarDataArrayList();

	// 设码结果码

	private int errorNum = 0, errorId;

	// 选择的位置

	private int selectedPosition = 0;

	/**
	 * Message 0 is posted after a car is chosen and message 1 after a nonzero detection result;
	 * the handler is built with this activity.
	 */
	private Handler handler = new ServiceAddProblemHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_service_add_problem_activity);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		submitView = (TextView) findViewById(R.id.submitTv);
		carNameView = (TextView) findViewById(R.id.carNameTextView);
		checkView = (TextView) findViewById(R.id.checkTv);
		chooseLayout = (LinearLayout) findViewById(R.id.chooseLinearLayout);
		checkLayout = (LinearLayout) findViewById(R.id.checkLinearLayout);
		descriptionEdit = (EditText) findViewById(R.id.descriptionEditText);

		backButton.setOnClickListener(this);
		submitView.setOnClickListener(this);
		chooseLayout.setOnClickListener(this);
		checkLayout.setOnClickListener(this);

		// 获取车辆信息

		defaultCar = MyApplicationLike.getInstance().getCarData();
		// selectedCar starts as the very same reference as defaultCar, and the check button tests
		// identity against defaultCar, so detection opens only while the selection is this exact
		// object.
		selectedCar = defaultCar;
		if (selectedCar != null && selectedCar.getSku() != null
				&& !"".equals(selectedCar.getSku()))
			carNameView.setText(selectedCar.getSku());

		// A caller may pass an earlier detection result: errorNum 0 means none, and errorId -1
		// means none and keeps detectionMessage out of the request body.
		errorNum = this.getIntent().getIntExtra("mErrorNum", 0);
		errorId = this.getIntent().getIntExtra("mErrorId", -1);
		if (errorNum != 0)
			checkView.setText(R.string.myinformation_service_add_check_result);

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == submitView) {
			// The order of checks decides the toast: a null car first, then a null color, then the
			// blank description. For example, a car with its color set and a description of only
			// spaces shows the description message.
			if ("".equals(descriptionEdit.getText().toString().trim())
					|| selectedCar == null || selectedCar.getColor() == null) {
				if (selectedCar == null) {
					Toast.makeText(this,
							R.string.myinformation_service_add_choose_null,
							Toast.LENGTH_SHORT).show();
				} else if (selectedCar.getColor() == null) {
					Toast.makeText(this,
							R.string.myinformation_service_add_choose_ID_null,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							this,
							R.string.myinformation_service_add_description_null,
							Toast.LENGTH_SHORT).show();
				}
				return;
			} else {
				// 加载前转圈
				LoadingDialogUtil.showLoading(this);
				// 异步网络请求
				HashMap<String, String> params = new HashMap<String, String>();
				// The token is rebuilt for each request by encoding the app token concatenated
				// with the current timestamp.
				params.put("token", TokenEncoder.encode(AppConstants.token
						+ "" + TimeUtil.getTimestamp()));
				JSONObject json = new JSONObject();
				try {
					json.put("description", descriptionEdit.getText()
							.toString());

					if (errorId != -1)
						json.put("detectionMessage", errorId);

					json.put("", selectedCar.getColor());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				params.put("data", json.toString());

				try {
					// An exception thrown while starting the request is only printed; nothing else
					// reacts here.
					HttpUtil.postForm(ApiUrls.ADD_PROBLEM_URL, params,
							new ServiceAddProblemCallback(this));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} else if (v == chooseLayout) {
			// 启动车辆选择列表
			Intent chooseIntent = new Intent(this,
					ServiceChooseCarActivity.class);

			// Request code 0 pairs with the branch in onActivityResult that expects resultCode 1
			// and a position extra.
			startActivityForResult(chooseIntent, 0);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);

		} else if (v == checkLayout) {
			// 若车辆已连接，调用检测界面
			if (selectedCar != null && selectedCar == defaultCar) {
				// Model "1" opens CheckVActivity, "6" opens CheckL6Activity, and any other model
				// opens CheckActivity. All three get the current errorNum and the service flag,
				// and all use request code 1.
				if (AppConstants
						.isModel(selectedCar.getModelName(), "1")) {
					// 调用检测界面
					Intent checkIntent = new Intent(this, CheckVActivity.class);
					checkIntent.putExtra("mErrorNum", errorNum);
					checkIntent.putExtra("mServiceFlag", true);
					startActivityForResult(checkIntent, 1);
				} else if (AppConstants
						.isModel(selectedCar.getModelName(), "6")) {
					// L6 调用检测界面
					Intent checkIntent = new Intent(this,
							CheckL6Activity.class);
					checkIntent.putExtra("mErrorNum", errorNum);
					checkIntent.putExtra("mServiceFlag", true);
					startActivityForResult(checkIntent, 1);
				} else {
					Intent checkIntent = new Intent(this, CheckActivity.class);
					checkIntent.putExtra("mErrorNum", errorNum);
					checkIntent.putExtra("mServiceFlag", true);
					startActivityForResult(checkIntent, 1);
				}
				return;
			}

			// Reached only when the car is null or differs from defaultCar: a different car gets
			// the not-connected toast, and a missing car gets the choose-car toast.
			if (selectedCar != null) {
				if (selectedCar != defaultCar) {
					Toast.makeText(this, R.string.bluetooth_no_connect,
							Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				Toast.makeText(this,
						R.string.myinformation_service_add_choose_null,
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 counts as a selection; any other code from the chooser leaves
		// selectedCar unchanged.
		if (requestCode == 0 && resultCode == 1) {
			// 返回选择车辆界面的选择结果
			selectedPosition = data.getIntExtra("position", 0);
			// A missing position extra defaults to 0 and so selects the first car.
			selectedCar = carList.get(selectedPosition);

			handler.sendEmptyMessage(0);
		} else if (requestCode == 1) {
			// 调用检测界面后的返回
			errorNum = resultCode;

			// The detection screen returns its error count as the result code. A count of 0 leaves
			// errorId and the view untouched. A nonzero count re-reads errorId from this
			// activity's launching intent, not from the returned data.
			if (errorNum != 0) {
				errorId = this.getIntent().getIntExtra("mErrorId", -1);
				handler.sendEmptyMessage(1);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}

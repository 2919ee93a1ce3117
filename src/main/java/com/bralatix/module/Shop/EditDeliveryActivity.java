/*
 * Edits one delivery address, or creates one when the intent carries no address extra, and saves
 * it through the server before returning it. initData fills the form and the region name and code
 * fields from an existing address. The right button checks the phone and form, copies the form
 * into editingAddress and sends an add or edit request. onHttpResponse then returns editingAddress
 * with result code 20 and finishes. The region is picked in a CityPickerPopup that is given
 * DeliveryAddressHandler, and the window is dimmed while the popup is open.
 */
package com.bralatix.module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bralatix.HttpConnect.Api.ShopApiManager;
import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.ToastUtil;

public class EditDeliveryActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneEdit, addressEdit, nameEdit;
	private LinearLayout selectPcaLayout;
	private ToggleButton defaultToggle;
	TextView pcaView;
	private Address editingAddress;

	// 需要返回的参数
	String cityName = "";
	String areaName = "";
	String cityCode = "";
	String areaCode = "";

	/**
	 * Built around this activity and passed to each CityPickerPopup this screen opens.
	 */
	private Handler handler = new DeliveryAddressHandler(this);

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomTextButtonRight(R.string.finish);
		setCustomView(R.layout.activity_campus_editaddress);

		phoneEdit = (EditText) findViewById(R.id.phone);
		addressEdit = (EditText) findViewById(R.id.address);
		nameEdit = (EditText) findViewById(R.id.name);
		pcaView = (TextView) findViewById(R.id.pca);
		selectPcaLayout = (LinearLayout) findViewById(R.id.selectpca);
		defaultToggle = (ToggleButton) findViewById(R.id.toggleButton);
		selectPcaLayout.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The same extra decides add versus edit again in onClickRightButton.
		editingAddress = (Address) getIntent().getSerializableExtra("address");
		if(editingAddress == null) {
			setCustomTitle(R.string.shop_address_add);
		} else {
			setCustomTitle(R.string.shop_address_title_edit);
			nameEdit.setText(editingAddress.getRecipient());
			phoneEdit.setText(editingAddress.getPhone());
			provinceName = editingAddress.getProvinceName();
			cityName = editingAddress.getCityName();
			areaName = editingAddress.getAreaName();
			pcaView.setText(provinceName + " " + cityName + " " + areaName);
			addressEdit.setText(editingAddress.getAddress());
			// fullRegion joins the three names without spaces. isFormValid only checks that it is
			// non-empty, so an edited address passes that check without reopening the picker.
			fullRegion = (provinceName + cityName + areaName);
			provinceCode = editingAddress.getProvince();
			cityCode = editingAddress.getCity();
			areaCode = editingAddress.getArea();
			if(editingAddress.getIsDefault() == 1) defaultToggle.setChecked(true);
		}
	}

	@Override
	protected void onClickRightButton(View v) {
		super.onClickRightButton(v);
		// Checks run in order and stop at the first failure: a rapid repeat click, then the phone
		// format, then the form. The two validators each show their own toast.
		if(ToastUtil.isRapidClickOne()) return;
		if(!isPhoneValid(phoneEdit.getText().toString())) return;
		if(!isFormValid()) return;
		// Branching on the intent extra, not on editingAddress, keeps a repeat tap on the add path
		// even after editingAddress has been set here.
		if(getIntent().getSerializableExtra("address") == null) {
			editingAddress = new Address();
			editingAddress.setRecipient(nameEdit.getText().toString());
			editingAddress.setPhone(phoneEdit.getText().toString());
			editingAddress.setProvince(provinceCode);
			editingAddress.setProvinceName(provinceName);
			editingAddress.setCity(cityCode);
			editingAddress.setCityName(cityName);
			editingAddress.setArea(areaCode);
			editingAddress.setAreaName(areaName);
			editingAddress.setAddress(addressEdit.getText().toString());
			if(defaultToggle.isChecked()) {
				editingAddress.setIsDefault(1);
			} else {
				editingAddress.setIsDefault(0);
			}
			requestHttpResponse(ShopApiManager.addUserExpressAddress(editingAddress));
		} else {
			editingAddress.setRecipient(nameEdit.getText().toString());
			editingAddress.setPhone(phoneEdit.getText().toString());
			editingAddress.setProvince(provinceCode);
			editingAddress.setProvinceName(provinceName);
			editingAddress.setCity(cityCode);
			editingAddress.setCityName(cityName);
			editingAddress.setArea(areaCode);
			editingAddress.setAreaName(areaName);
			editingAddress.setAddress(addressEdit.getText().toString());
			if(defaultToggle.isChecked()) {
				editingAddress.setIsDefault(1);
			} else {
				editingAddress.setIsDefault(0);
			}
			requestHttpResponse(ShopApiManager.editUserExpressAddress(editingAddress));
		}
	}

	@Override
	protected <T> void onHttpResponse(T response, String requestTag) {
		super.onHttpResponse(response, requestTag);
		switch (requestTag) {
			case "addUserExpressAddress":
				{
					// Only the new id is taken from the reply. It is copied onto editingAddress,
					// which already holds the form values, and that object is returned with result
					// code 20, the code AddressActivity checks for.
					Address newadded = (Address) response;
					editingAddress.setUserExpressAddressId(newadded.getUserExpressAddressId());
					Intent intent = new Intent();
					intent.putExtra("address", editingAddress);
					setResult(20, intent);
					finish();
				}
				break;

			case "editUserExpressAddress":
				{
					// An edit keeps its id, so the locally updated editingAddress is returned as
					// it is.
					Intent intent = new Intent();
					intent.putExtra("address", editingAddress);
					setResult(20, intent);
					finish();
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Each branch hides the soft keyboard before acting.
		case R.id.backBtn:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;
		case R.id.addBtn:
			InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			// Unlike the right button, this path sends nothing to the server. It puts the fields
			// as separate strings on the launching intent and finishes with result code 1.
			if (!ToastUtil.isRapidClickOne()) {
				if (isPhoneValid(phoneEdit.getText().toString())) {
					if(isFormValid()) {
						Intent intent = this.getIntent();
						Bundle bundle = new Bundle();
						bundle.putString("address", addressEdit.getText()
								.toString());
						bundle.putString("provinceCode", provinceCode);
						bundle.putString("areaCode", areaCode);
						bundle.putString("cityCode", cityCode);
						bundle.putString("province", provinceName);
						bundle.putString("city", cityName);
						bundle.putString("area", areaName);
						bundle.putString("phone", phoneEdit.getText()
								.toString());
						bundle.putString("name", nameEdit.getText().toString());
						intent.putExtras(bundle);
						this.setResult(1, intent);
						finish();
					}
				}
			}
			break;
		case R.id.selectpca:
			InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			// Dims the window to half alpha while the picker is open. PopupDismissListener is
			// attached to run when the popup closes.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.5f;
			getWindow().setAttributes(lp);
			CityPickerPopup popupview = new CityPickerPopup(this, handler, 0);
			popupview
					.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			popupview.setOnDismissListener(new PopupDismissListener(this));


			break;
		}
	}

	/**
	 * fullRegion is the value isFormValid uses to tell that a region has been chosen.
	 */
	String provinceName = "";
	String provinceCode = "";
	String fullRegion = "";

	/**
	 * Requires a non-blank address and name and a non-empty fullRegion. On failure it shows one
	 * long toast and returns false. For example, an address of only spaces trims to empty and
	 * fails.
	 */
	private boolean isFormValid() {
		boolean valid = true;
		String address = addressEdit.getText().toString();
		String name = nameEdit.getText().toString();
		if (address.trim().isEmpty() || address.equals("")
				|| name.trim().isEmpty() || name.equals("")
				|| fullRegion.equals("")) {
			valid = false;
			Toast.makeText(this, getString(R.string.src_allnull),
					Toast.LENGTH_LONG).show();
		}
		return valid;
	}

	/**
	 * Leaves the format rule to LoadingDialog.isPhoneNumber and toasts on failure. Both callers
	 * run it before isFormValid, so a bad phone number is reported first and any form error stays
	 * unshown.
	 */
	private boolean isPhoneValid(String phone) {
		boolean valid = true;
		if (!LoadingDialog.isPhoneNumber(phone)) {
			valid = false;
			Toast.makeText(this, getString(R.string.src_phoneformatwrong),
					Toast.LENGTH_LONG).show();
		}
		return valid;
	}
}

/*
 * Form for joining an activity: name, phone, an optional address and a car type, sent with the
 * task id read from the intent. initData sets up an address popup and a car-type wheel picker,
 * then requests the car type list. The car names from that reply fill the wheel. The title's right
 * button checks the form and sends the join request. A reply tagged joinTask shows the server
 * message and closes the screen. A result with request code 30 sets the county code and clears the
 * car codes.
 */
package com.bralatix.module.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Car.CarType;
import com.bralatix.Widget.WheelPickerPopup;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

/**
 * <b>Function：报名参加活动的界面</b><p>
 */
public class ApplyActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    /**
     * Task id of the activity being joined, read once in initData and sent with the join request.
     */
    private String taskId;

    /**
     * Codes chosen in the pickers and result handlers. They all start null and are passed to
     * joinActivity as they stand.
     */
    String provinceCode, countyCode, carTypeCode, carCode, modelCode;
    private WheelPickerPopup carTypePicker;
    CityPickerPopup addressPopup;

    @BindView(R.id.llayout_address)
    LinearLayout llayoutAddress;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setCustomTitle(R.string.events_join);
        setCustomView(R.layout.activity_activity_apply);
        // The right text button acts as the submit action and is handled in onClickRightButton.
        setCustomTextButtonRight(R.string.dialog_confirm);

        ButterKnife.bind(this);

        // With addresses disabled the address row is hidden, and submitting does not require the
        // province and county codes.
        if (!AppConstants.addressEnabled) {
            llayoutAddress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        taskId = getIntent().getStringExtra("intent_extra_task_id");

        addressPopup = new CityPickerPopup(this, null, 0);
        addressPopup.setAnimationStyle(R.style.style_date_anim);
        // The popup gets listeners for dismissal and for the picked address. The province and
        // county codes are expected to come back through these listeners.
        addressPopup.setOnDismissListener(new PopupDismissListener(this));
        addressPopup.listener = new AddressPickListener(this);

        carTypePicker = new WheelPickerPopup(this);
        carTypePicker.listener = new CarTypePickListener(this);

        // The reply comes back in onHttpResponse(T, String) under the tag getCarCategoryList.
        requestHttpResponseForList(ActivityApiManager.getCarTypeList());

    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);

        // getText().toString() never yields null here, so the emptiness checks are what reject the
        // form.
        String name = edtName.getText().toString();
        String phone = edtPhone.getText().toString();

        // Both codes must be set before joining when addresses are enabled; the car codes may stay
        // null and are sent as they are.
        if (name == null || name.isEmpty() || phone == null || phone.isEmpty() ||
                (AppConstants.addressEnabled && (provinceCode == null || countyCode == null))) {
            ToastUtil.showToast(this, R.string.src_allnull);
        } else {
            // The argument order is county, car type, car, model, name, phone, province. The
            // province code is last, so keep that order if the signature changes.
            requestHttpResponse(ActivityApiManager.joinActivity(taskId, countyCode, carTypeCode, carCode,
                                                                modelCode, name, phone, provinceCode));
        }

    }

    @OnClick({R.id.tv_car_type, R.id.tv_address})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_car_type:
                carTypePicker.show();
                break;
            case R.id.tv_address:
                // Offers two choices, built from src_china and src_other. The choice is handled by
                // ApplyDialogClickListener, and tapping outside the dialog dismisses it.
                Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                        .setItems(new String[]{getString(R.string.src_china), getString(R.string.src_other)}
                                , new ApplyDialogClickListener(this))
                        .create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves all chosen codes and the shown address as they were.
        if (resultCode == RESULT_CANCELED) {

        } else {
            switch (requestCode) {
                // Request 30 supplies ccoun (county code) and cname (display name). It also clears
                // the car type, car and model codes, so they have to be picked again.
                case 30:
                    Bundle bundle = data.getExtras();
                    countyCode = bundle.getString("ccoun");
                    carTypeCode = null;
                    carCode = null;
                    modelCode = null;
                    tvAddress.setText(bundle.getString("cname"));
                    break;
            }
        }
    }

    @Override
    protected void onHttpResponse(HttpResponse response, String tag) {
        super.onHttpResponse(response, tag);

        switch (tag) {
            case "joinTask":
                // The server message is shown before finish(), so the toast is still visible after
                // the screen closes.
                ToastUtil.showToast(this, response.getMessage());
                finish();
                break;
        }

    }

    @Override
    protected <T> void onHttpResponse(T data, String tag) {
        super.onHttpResponse(data, tag);

        switch (tag) {
            case "getCarCategoryList":
                // Names are copied in list order, so wheel index i matches result.get(i). A null
                // or empty list leaves the wheel's items unchanged.
                ArrayList<CarType> result = (ArrayList<CarType>) data;
                if (result != null && result.size() > 0) {
                    String[] items = new String[result.size()];
                    for (int i = 0; i < result.size(); i++) {
                        items[i] = result.get(i).getCarName();
                    }
                    carTypePicker.setItems(items);
                }
                break;
        }
    }
}

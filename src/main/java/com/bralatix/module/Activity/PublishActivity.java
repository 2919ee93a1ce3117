/*
 * Screen for creating or editing an event record. It loads an existing Activity from the intent or
 * starts a blank one. The user picks a cover image, which is cropped and uploaded, chooses a
 * location through a map screen and sets a start time with a picker. The right title button
 * validates the form and sends an add or edit request. The Activity object is the shared state
 * each step writes into, and a successful add or edit response shows the server message and closes
 * the screen.
 */
package com.bralatix.module.Activity;


import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.Find.DatePopupWindow;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.Activity.Cover;
import com.bralatix.Play.Geocode.GeoCodeBaiduActivity;
import com.bralatix.Widget.dialog.CommonDialog;
import com.bralatix.ble.R;
import com.bralatix.module.School.ui.EditActivity;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.TimeUtil;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * 发布活动
 */
@RuntimePermissions
public class PublishActivity extends BaseActivity {

    @BindView(R.id.edt_title)
    EditText edtTitle;

    @BindView(R.id.edt_address)
    EditText edtAddress;

    @BindView(R.id.edt_member_amount)
    EditText edtMemberAmount;

    @BindView(R.id.edt_cost)
    EditText edtCost;

    @BindView(R.id.iv_picture)
    ImageView ivPicture;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Form state sent to the server; a null taskId means a new record, otherwise the request edits
     * the existing one.
     */
    private Activity activity;

    private DatePopupWindow startTimePicker;
    /**
     * Quit confirmation dialog, shared by the title-bar back button and the hardware back key;
     * each sets its own listener.
     */
    CommonDialog quitDialog;
    private InputMethodManager inputMethodManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.publish_events_main);
        // The layout is set before ButterKnife.bind(this), which looks up the @BindView ids among
        // the activity's views.
        setCustomView(R.layout.activity_activity_publish);
        setCustomTextButtonRight(R.string.publish_events_publish);
        ButterKnife.bind(this);
        //初始化弹窗
        quitDialog = new CommonDialog(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // A passed Activity switches the screen to edit mode and prefills the form; without one a
        // blank Activity is used and later sent as a new record.
        activity = (Activity) getIntent().getSerializableExtra("intent_extra_activity");
        if (activity == null) {
            activity = new Activity();
        } else {
            //填充数据
            if (activity.getCover() != null && !activity.getCover().isEmpty()) {
                com.squareup.picasso.Picasso.with(this).load(activity.getCover()).into(ivPicture);
            }

            edtTitle.setText(activity.getTaskName());

            // In edit mode the address is shown in the editable field rather than the text view.
            tvAddress.setVisibility(View.GONE);
            edtAddress.setVisibility(View.VISIBLE);
            edtAddress.setText(activity.getAddress());

            if (activity.getStartTime() != null) {
                tvStartTime.setTextColor(getResources().getColor(R.color.font_black));
                tvStartTime.setText(TimeUtil.formatTimestamp(activity.getStartTime()));
            }

            // A limit of 0 or less leaves the field empty, so the user must enter a positive
            // amount before publishing.
            if (activity.getLimitNumber() > 0) {
                edtMemberAmount.setText(activity.getLimitNumber() + "");
            }

            edtCost.setText(activity.getCost());
        }

        startTimePicker = new DatePopupWindow(this, 100, null);
        new DatePopupWindow(this, 200, null);
        startTimePicker.listener = new StartTimePickListener(this);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.format(calendar.getTime());
        //下个月的同一时间
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (month == 12) {
            month = 1;
            year += 1;
        } else {
            month += 1;
        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        format.format(calendar.getTime());
    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);
        // When isRapidClickOne returns true, the tap is dropped before any validation or request.
        if (com.bralatix.util.ToastUtil.isRapidClickOne()) return;
        // Checks stop at the first failure with a toast. The cover URL is set only when the
        // uploadTaskMedia response arrives, so tapping publish before that upload returns stops
        // here.
        if (TextUtils.isEmpty(activity.getCover())) {
            ToastUtil.showToast(this,R.string.publish_events_add_picture_null);
            return;
        }
        if (TextUtils.isEmpty(edtTitle.getText())) {
            ToastUtil.showToast(this,R.string.publish_events_title_hint);
            return;
        }
        // Each value is written into activity as soon as its check passes, so a later failure
        // leaves earlier fields already updated.
        activity.setTaskName(edtTitle.getText().toString());
        if(TextUtils.isEmpty(edtAddress.getText())){
            ToastUtil.showToast(this,R.string.publish_events_position_hint);
            return;
        }
        activity.setAddress(edtAddress.getText().toString());
        int memberAmount = 0;
        // Unparseable input, such as an empty field or "abc", leaves memberAmount at 0, which the
        // next check rejects.
        try {
            memberAmount = Integer.valueOf(edtMemberAmount.getText().toString());
        } catch (Exception e) {
        }
        if(memberAmount <= 0){
            ToastUtil.showToast(this,R.string.activity_publish_member_amount_hint);
            return;
        }
        // For a record with a task id the limit cannot shrink: with an existing limit of 10,
        // entering 8 shows an error, while 10 or 12 passes.
        if((activity.getTaskId() != null || !TextUtils.isEmpty(activity.getTaskId())) && memberAmount < activity.getLimitNumber()) {
            ToastUtil.showToast(this, R.string.activity_publish_member_amount_edit_error);
            return;
        }
        activity.setLimitNumber(memberAmount);
        activity.setCost(edtCost.getText().toString());
        String startTimeStr = tvStartTime.getText().toString();
        if(TextUtils.isEmpty(startTimeStr)){
            ToastUtil.showToast(this,R.string.publish_time_start);
            return;
        }
        activity.setStartTime(TimeUtil.parseTimestamp(startTimeStr) + "");
        // The end time is the parsed start plus 1800 in TimeUtil's timestamp units, and both are
        // stored as strings.
        activity.setEndTime((TimeUtil.parseTimestamp(startTimeStr) + 1800L) + "");

        // The same Activity object is sent in either case; only the presence of a task id picks
        // add or edit.
        if (activity.getTaskId() == null) {
            this.requestHttpResponse(ActivityApiManager.addActivity(activity));
        } else {
            this.requestHttpResponse(ActivityApiManager.editActivity(activity));
        }
    }

    @Override
    protected void onClickBackBtn() {
        super.onClickBackBtn();
        // The dialog is shown before its title and listener are set; PublishExitDialogListener
        // handles its buttons.
        quitDialog.show();
        quitDialog.setTitle(R.string.activity_publish_quit);
        quitDialog.listener = new PublishExitDialogListener(this);
    }


    @OnClick({R.id.btn_add_picture, R.id.llayout_start_time, R.id.tv_address, R.id.iv_address})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_start_time:
                startTimePicker.show();
                break;
            case R.id.btn_add_picture:
                Crop.pickImage(this);
                break;
            case R.id.tv_address:
            case R.id.iv_address: {
                // Both address views open the map screen with the stored coordinates and request
                // code 300; the result is read in onActivityResult.
                Intent intent = new Intent(this, GeoCodeBaiduActivity.class);
                intent.putExtra("intent_extra_latitude", activity
                        .getLatitude());
                intent.putExtra("intent_extra_longitude", activity
                        .getLongitude());
                this.startActivityForResult(intent, 300);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A 9162 result with RESULT_OK supplies the input URI for a square crop written to
        // cropped.jpg in the cache directory, and every crop targets that same file.
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            Uri inputUri = result.getData();
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
            Crop.of(inputUri, outputUri).asSquare().start(this);
        } else if (requestCode == 6709) {
            if (resultCode == RESULT_OK && result != null) {
                // Clearing the drawable first makes the ImageView reload, because every crop uses
                // the same file URI and the view would otherwise treat it as unchanged.
                ivPicture.setImageDrawable(null);
                ivPicture.setImageURI(Crop.getOutput(result));

                File file = new File(Crop.getOutput(result)
                        .getPath());
                this.requestHttpResponse(ActivityApiManager.uploadCover(file));
            } else if (resultCode == 404) {
                Toast.makeText(this, Crop.getError(result)
                        .getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK
                && result != null) {
            tvAddress.setVisibility(View.GONE);
            edtAddress.setVisibility(View.VISIBLE);
            activity.setAddress(result
                    .getStringExtra("address"));
            activity.setLongitude(result
                    .getDoubleExtra("longitude", 0));
            activity.setLatitude(result
                    .getDoubleExtra("latitude", 0));
            activity.setCountry(result
                    .getStringExtra("country"));
            activity.setProvince(result
                    .getStringExtra("province"));
            activity.setCity(result
                    .getStringExtra("city"));
            activity.setArea(result
                    .getStringExtra("area"));

            if (activity.getAddress() != null) {
                edtAddress.setText(activity.getAddress());
            }
        }
    }

    @Override
    protected <T> void onHttpResponse(T result, String action) {
        super.onHttpResponse(result, action);
        switch (action) {
            // A null Cover leaves the current cover values unchanged.
            case "uploadTaskMedia":
                Cover cover = (Cover) result;
                if (cover != null) {
                    activity.setCover(cover.getUrl());
                    activity.setCoverThum(cover.getThumburl());
                }
                break;
        }
    }

    @Override
    protected void onHttpResponse(HttpResponse httpResponse, String action) {
        super.onHttpResponse(httpResponse, action);
        switch (action) {
            case "addTask":
            case "editTask":
                ToastUtil.showToast(this, httpResponse.getMessage());
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch-down, if the focused view is an EditText and the touch falls outside its
        // window rectangle, the soft keyboard is hidden. For a field at left 0, top 200, 1080 wide
        // and 120 high, a tap at y 250 keeps the keyboard and a tap at y 400 hides it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v != null && v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);

                int left = location[0];
                int top = location[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                String bounds = left + " " + top + " " + right + " " + bottom;
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bottom) {
                    // 点击EditText的事件，忽略它。
                } else {
                    inputMethodManager.hideSoftInputFromWindow(v
                            .getApplicationWindowToken(), 0);
                }

            }

        }

        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the quit dialog and returns false without calling super, so the key itself
        // does not close the screen; PublishLeaveDialogListener handles the dialog's buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitDialog.show();
            quitDialog.setTitle(R.string.activity_publish_quit);
            quitDialog.listener = new PublishLeaveDialogListener(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 权限检测
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishPermissionHelper.onRequestPermissionsResult(PublishActivity.this, requestCode, grantResults);
    }


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void editDescription() {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("content", activity.getDescription());
        PublishActivity.this.startActivityForResult(intent, 500);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void onStoragePermissionDenied() {
        Toast.makeText(PublishActivity.this, R.string.exchange_SD_permission_deny, Toast.LENGTH_LONG).show();
    }
}

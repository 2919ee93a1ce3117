/*
 * Form for publishing an event with title, description, address and start and end times, where the
 * location comes from a geocode screen. Any edit to the five watched fields posts message 1 to
 * PublishEventsTimeHandler, and the date popups are given that same handler. Publishing checks the
 * fields and the time window against nowTime and maxTime, both fixed in onCreate. It then sends an
 * AddTaskRequest through the shared Gson queue, with response and error listeners that receive
 * this activity. The location fields are filled only from the geocode result, so without a pick
 * longitude and latitude stay 0 and the region fields stay null.
 */
package com.bralatix.Find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.Task.AddTask.AddTaskRequest;
import com.bralatix.Play.Geocode.GeoCodeBaiduActivity;
import com.bralatix.Play.Geocode.GeoCodeGoogleActivity;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 发布活动
 */
public class PublishEventsActivity extends CommonActivity implements TextWatcher, View.OnClickListener {
    /**
     * 返回按钮
     */
    private ImageButton backButton;

    /**
     * 定位按钮
     */
    private ImageView positionIcon;

    /**
     * 标题
     */
    private EditText titleEdit;

    /**
     * 简介
     */
    private EditText contentEdit;

    /**
     * 地址
     */
    private EditText addressEdit;

    /**
     * 发布按钮
     */
    private TextView publishButton;

    /**
     * 定位按钮文字
     */
    private TextView positionTextView;

    /**
     * 开始时间TextView
     */
    TextView startTimeText;

    /**
     * 结束时间TextView
     */
    TextView endTimeText;

    /**
     * 开始时间布局
     */
    private LinearLayout startTimeLayout;

    /**
     * 结束时间布局
     */
    private LinearLayout endTimeLayout;

    /**
     * 加载数据布局
     */
    RelativeLayout progressLayout;

    /**
     * 输入法管理器
     */
    private InputMethodManager inputMethodManager;

    /**
     * Handler
     */
    private Handler handler = new PublishEventsTimeHandler(this);

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 地址
     */
    private String address;

    /**
     * 国家
     */
    private String country;

    /**
     * 省
     */
    private String province;

    /**
     * 城市
     */
    private String city;

    /**
     * 地区
     */
    private String area;

    /**
     * 当前时间
     */
    private String nowTime;

    /**
     * 最大时间
     */
    private String maxTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_publish_events_activity);
        backButton = (ImageButton) findViewById(R.id.backImageButton);
        positionIcon = (ImageView) findViewById(R.id.positionImageView);
        titleEdit = (EditText) findViewById(R.id.titleEditText);
        contentEdit = (EditText) findViewById(R.id.contentEditText);
        publishButton = (TextView) findViewById(R.id.publishButton);
        positionTextView = (TextView) findViewById(R.id.positionTextView);
        addressEdit = (EditText) findViewById(R.id.positionEditText);
        startTimeText = (TextView) findViewById(R.id.timeStartTextView);
        endTimeText = (TextView) findViewById(R.id.timeEndTextView);
        startTimeLayout = (LinearLayout) findViewById(R.id.timeStartLinearLayout);
        endTimeLayout = (LinearLayout) findViewById(R.id.timeEndLinearLayout);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        backButton.setOnClickListener(this);
        positionIcon.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        positionTextView.setOnClickListener(this);
        titleEdit.addTextChangedListener(this);
        contentEdit.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);
        startTimeText.addTextChangedListener(this);
        endTimeText.addTextChangedListener(this);
        publishButton.setOnClickListener(this);
        // nowTime and maxTime use yyyy-MM-dd HH:mm, whose fixed-width fields make String.compareTo
        // order them by time. Both are taken once here, so a form left open keeps the bounds from
        // when it was created.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        nowTime = sdf.format(c.getTime());
        // maxTime is nowTime moved on by one calendar month. Calendar.MONTH counts from 0, so for
        // December month becomes 12, and the lenient Calendar rolls that to January of the next
        // year.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        if (month == 12) {
            year++;
            month = 1;
        } else {
            month++;
        }
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        maxTime = sdf.format(c.getTime());

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        // Giving the overlay a click listener makes it clickable, so while it is visible it takes
        // the taps meant for the form beneath.
        progressLayout.setOnClickListener(new EmptyClickListener());
    }

    @Override
    public void onClick(View v) {

        if (v == backButton) {
            finish();
        } else if (v == positionTextView ||v == positionIcon) {
            // Both map screens use request code 0; onActivityResult does not check the code and
            // reads the same extras from either one.
            if (AppConstants.useBaiduMap) {
                Intent intent = new Intent(this, GeoCodeBaiduActivity.class);
                startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(this, GeoCodeGoogleActivity.class);
                startActivityForResult(intent, 0);
            }
        } else if (v == publishButton) {
            // Start time is not part of this emptiness check; an empty start sorts before nowTime,
            // so it is rejected below as earlier than now.
            if (TextUtils.isEmpty(titleEdit.getText()) || TextUtils.isEmpty(contentEdit.getText())
                || TextUtils.isEmpty(endTimeText.getText()) || TextUtils.isEmpty(addressEdit.getText())) {
                Toast.makeText(this, getString(R.string.src_allnull), Toast.LENGTH_SHORT).show();
            } else {
                String startTime = startTimeText.getText().toString();
                String endTime = endTimeText.getText().toString();
                // The checks run in a fixed order and only the first failure is shown: start
                // before now, end before now, start after maxTime, end after maxTime, then start
                // not strictly before end, so equal times are rejected.
                if (startTime.compareTo(nowTime) < 0) {
                    Toast.makeText(this, getString(R.string.publish_time_start_early_now), Toast.LENGTH_SHORT).show();
                } else if (endTime.compareTo(nowTime) < 0) {
                    Toast.makeText(this, getString(R.string.publish_time_end_early_now), Toast.LENGTH_SHORT).show();
                } else if (startTime.compareTo(maxTime) > 0) {
                    Toast.makeText(this, getString(R.string.publish_time_start_later_max), Toast.LENGTH_SHORT).show();
                } else if (endTime.compareTo(maxTime) > 0) {
                    Toast.makeText(this, getString(R.string.publish_time_end_later_max), Toast.LENGTH_SHORT).show();
                } else if (startTime.compareTo(endTime) >= 0) {
                    Toast.makeText(this, getString(R.string.publish_time_start_later_end), Toast.LENGTH_SHORT).show();
                } else {
                    // The overlay goes up and the request is built and sent only when
                    // ToastUtil.isRapidClickOne returns false.
                    if (!ToastUtil.isRapidClickOne()) {
                        progressLayout.setVisibility(View.VISIBLE);
                        AddTaskRequest request = new AddTaskRequest();
                        request.setTaskName(titleEdit.getText().toString());
                        request.setDescription(contentEdit.getText().toString());
                        request.setStartTime(TimeUtil.parseDateTime(startTimeText.getText().toString()));
                        request.setEndTime(TimeUtil.parseDateTime(endTimeText.getText().toString()));
                        request.setAddress(addressEdit.getText().toString());
                        request.setLongitude(longitude);
                        request.setLatitude(latitude);
                        // Region fields are set only when the geocode result supplied them.
                        if (country != null) {
                            request.setCountry(country);
                        }
                        if (province != null) {
                            request.setProvince(province);
                        }
                        if (city != null) {
                            request.setCity(city);
                        }
                        if (area != null) {
                            request.setArea(area);
                        }
                        request.setCountry(country);
                        GsonRequest requests =
                            new GsonRequest<ResponseBean>(
                                this, ApiUrls.addTaskUrl, request, ResponseBean.class, new PublishEventsResponseListener(this),
                                new PublishEventsErrorListener(this));
                        MyGsonQueue.getInstance().addRequest(requests);
                    }
                }
            }
        } else if (v == startTimeLayout) {
            // The start and end pickers are built the same way; they differ only in the code
            // passed (100 here, 200 for the end) and in the dismiss listener class. The activity
            // window is dimmed to alpha 0.5 when the popup opens.
            DatePopupWindow menuWindow = new DatePopupWindow(this, 100, handler);
            menuWindow.setAnimationStyle(R.style.style_date_anim);
            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            menuWindow.setOnDismissListener(new PublishEventsDismissListener(this));
        } else if (v == endTimeLayout) {
            DatePopupWindow menuWindow = new DatePopupWindow(this, 200, handler);
            menuWindow.setAnimationStyle(R.style.style_date_anim);
            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            menuWindow.setOnDismissListener(new PublishEventsPopupDismissListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK changes the form; a cancelled pick leaves any earlier location values as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            // The position prompt is swapped for the editable address field, which is then filled
            // with the returned address when there is one.
            positionTextView.setVisibility(View.GONE);
            addressEdit.setVisibility(View.VISIBLE);
            address = data.getStringExtra("address");
            // Missing coordinates default to 0.
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            country = data.getStringExtra("country");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            if (address != null) {
                addressEdit.setText(address);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // A change to any of the five watched fields posts message 1 to the handler.
        handler.sendEmptyMessage(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch down, the focused EditText's rectangle in window coordinates is compared
        // with the touch point, and a touch outside it hides the soft keyboard. Example: a field
        // at left 20, top 300, width 400, height 80 spans x 20..420 and y 300..380, so a touch at
        // (100, 500) hides the keyboard. The edges are exclusive, so a touch exactly on the border
        // also counts as outside.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                int left;
                int right;
                int top;
                int bottom;
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                left = l[0];
                top = l[1];
                bottom = top + v.getHeight();
                right = left + v.getWidth();
                new StringBuilder().append(left).append(" ").append(top)
                    .append(" ").append(right).append(" ").append(bottom);

                if (!(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom)) {
                    inputMethodManager.hideSoftInputFromWindow(
                        v.getApplicationWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }
}

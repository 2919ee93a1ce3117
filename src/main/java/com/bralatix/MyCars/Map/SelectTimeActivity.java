/*
 * Lets the user pick a start and end date for the custom route range and returns them to the
 * caller. Both dates start as today in yyyy-MM-dd form. Tapping either row opens a
 * DatePickerPopup, with mode 1 for the start and 0 for the end, given the handler built on this
 * activity. On confirm the two strings are compared as local-midnight millis. Only a start
 * strictly before the end is sent back, in the extras start and end with result code 1.
 */
package com.bralatix.MyCars.Map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 骑行轨迹日期选择主界面
 */
public class SelectTimeActivity extends CommonActivity implements View.OnClickListener{

    private TextView titleText;
    /**
     * Public, like startTime and endTime, so code outside the class can set the shown and chosen
     * dates.
     */
    public TextView startTimeText;
    public TextView endTimeText;
    private ImageButton backButton;
    private TextView confirmText;

    private LinearLayout endTimeLayout;
    private LinearLayout startTimeLayout;
    public String startTime, endTime;
    /**
     * Built with this activity before onCreate and passed to each DatePickerPopup.
     */
    private Handler handler = new SelectTimeHandler(this);

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecttime);

        titleText = (TextView) findViewById(R.id.titleTx);
        startTimeText = (TextView) findViewById(R.id.starttime);
        endTimeText = (TextView) findViewById(R.id.endtime);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        confirmText = (TextView) findViewById(R.id.yesBtn);

        // 设置标题文字
        titleText.setText(this.getString(R.string.src_selecttime));

        // 选时间框
        endTimeLayout = (LinearLayout) findViewById(R.id.getendtime);
        startTimeLayout = (LinearLayout) findViewById(R.id.getstarttime);

        // 获得本地日期
        Date date = new Date();
        // 准备格式化（日期格式）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 格式化日期
        String dateFormated = sdf.format(date);
        // 设置当前日期
        startTimeText.setText(dateFormated);
        endTimeText.setText(dateFormated);
        // 变量赋值
        startTime = dateFormated;
        endTime = dateFormated;

        backButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
    }

    // 按钮监听函数
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                SelectTimeActivity.this.finish();
                break;
            case R.id.yesBtn: {
                // 将文本框的日期转变为毫秒数
                // 如果起始时间大于等于结束时间Toast报错
                if (dateToMillis(startTime) >= dateToMillis(endTime)) {
                    Toast.makeText(SelectTimeActivity.this, this.getString(R.string.src_startlittlethanend),
                            Toast.LENGTH_SHORT).show();

                } else {
                    // The launching intent is reused as the result, carrying start and end as
                    // yyyy-MM-dd text.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    // 预存起始和结束日期
                    bundle.putString("start", startTime);
                    bundle.putString("end", endTime);
                    // Result code 1, set next, is the value MyrouteActivity checks before reading
                    // these extras.
                    intent.putExtras(bundle);
                    // "1"标记当前选中项，确定按钮
                    SelectTimeActivity.this.setResult(1, intent);
                    // 关闭子窗体之前，传递日期参数
                    SelectTimeActivity.this.finish();
                }
            }
            break;
            case R.id.getstarttime: {
                // Mode 1 tells the popup it is picking the start date; the popup appears at the
                // bottom of the window.
                DatePickerPopup menuWindow = new DatePickerPopup(
                        SelectTimeActivity.this, 1, handler);
                // 设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.getendtime: {
                // Mode 0 tells the popup it is picking the end date.
                DatePickerPopup menuWindow = new DatePickerPopup(
                        SelectTimeActivity.this, 0, handler);
                // 设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
            }
            break;
            default:
                break;
        }
    }

    // 将日期文本转换为毫秒数
    private static long dateToMillis(String date) {
        // 日期转化的时间戳
        long millis = 0;
        // Text that fails to parse leaves dateTime null, and getTime() below then throws.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date dateTime = null;
        try {
            dateTime = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeInMillis = dateTime.getTime();
        millis = timeInMillis;
        return millis;
    }
}

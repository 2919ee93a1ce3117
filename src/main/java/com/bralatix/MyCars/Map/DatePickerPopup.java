/*
 * Shows a popup with three wheel pickers for year, month and day, starting at today's date, and
 * sends the chosen "yyyy-MM-dd" string to a Handler when the date text is tapped. The constructor
 * inflates the layout, wires the click listeners and one shared DateWheelChangeListener, and sets
 * each wheel's starting index. After that, every wheel movement goes through updateDate, which
 * rebuilds the day range for the selected month and rewrites selectedDate. The type passed in
 * picks the message code sent on confirm.
 */
package com.bralatix.MyCars.Map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bralatix.ble.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapter.NumericWheelAdapter;

/**
 * PopUp que lista os dias
 *
 */
public final class DatePickerPopup extends PopupWindow implements View.OnClickListener {
    //scroll
    WheelView yearWheel;
    /**
     * The wheels, together with yearWheel above, are package-private because
     * DateWheelChangeListener reads them to call updateDate.
     */
    WheelView monthWheel;
    WheelView dayWheel;
    private DatePickerWheelAdapter dayAdapter;
    private DatePickerWheelAdapter monthAdapter;
    private DatePickerWheelAdapter yearAdapter;
    private Handler handler;
    /**
     * Picks the Message.what sent on confirm: 1 sends 123, 0 sends 321 and 2 sends 777. Any other
     * value sends nothing, and the popup still closes.
     */
    private int type;
    private Activity activity;
    private View contentView;
    private TextView dateText;
    private Button submitButton;
    private Button cancelButton;
    /**
     * Always the current pick as yyyy-MM-dd. Every updateDate call rewrites it, and onClick sends
     * it under the bundle key "time".
     */
    private String selectedDate;
    private ViewFlipper flipper;
    private String[] unitLabels;
    /**
     * These are wheel indexes, not calendar values. The constructor overwrites them from today's
     * date, because the formatted date always contains "-".
     */
    private int yearPosition = 80;
    private int monthPosition = 5;
    private int dayPosition = 14;

    public DatePickerPopup(Activity activity, int type, Handler handler) {
        super(activity);
        this.handler = handler;
        this.type = type;
        this.activity = activity;

        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.selectedDate = dateFormat.format(currentDate);

        // The string literal is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.contentView = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.selectday, null);
        this.flipper = new ViewFlipper(activity);
        this.flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.dateText = (TextView)contentView.findViewById(R.id.sure);
        this.yearWheel = (WheelView)contentView.findViewById(R.id.year);
        this.monthWheel = (WheelView)contentView.findViewById(R.id.month);
        this.dayWheel = (WheelView)contentView.findViewById(R.id.day);
        // Month and day wrap around when scrolled past either end; the year wheel stops at its
        // ends.
        this.monthWheel.setCyclic(true);
        this.dayWheel.setCyclic(true);
        this.submitButton = (Button)contentView.findViewById(R.id.submit);
        this.cancelButton = (Button)contentView.findViewById(R.id.cancel);
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.dateText.setOnClickListener(this);
        Calendar localCalendar = Calendar.getInstance();
        DateWheelChangeListener wheelListener = new DateWheelChangeListener(this);
        int currentYear = localCalendar.get(Calendar.YEAR);

        if ((this.selectedDate != null) && (this.selectedDate.contains("-"))) {
            String[] dateComponents = this.selectedDate.split("-");
            // The year adapter spans currentYear-100 to currentYear+100, so index 100 is the
            // current year. Parsing today's year gives 100 - 0 = 100.
            this.yearPosition = (100 - (currentYear - Integer.parseInt(dateComponents[0])));
            // Month and day indexes are zero-based. For example, "06" becomes index 5 in the 1..12
            // adapter.
            this.monthPosition = (Integer.parseInt(dateComponents[1]) - 1);
            this.dayPosition = (Integer.parseInt(dateComponents[2]) - 1);
        }

        this.unitLabels = activity.getResources().getStringArray(R.array.date);
        this.monthAdapter = new DatePickerWheelAdapter(activity, 1, 12);
        this.monthAdapter.setLabelSuffix(this.unitLabels[1]);
        this.monthWheel.setViewAdapter(this.monthAdapter);
        this.monthWheel.setBackgroundResource(R.color.white);
        this.monthWheel.setCurrentItem(this.monthPosition);
        this.monthWheel.addChangingListener(wheelListener);
        this.yearAdapter = new DatePickerWheelAdapter(activity, currentYear - 100, currentYear + 100);
        this.yearAdapter.setLabelSuffix(this.unitLabels[0]);
        this.yearWheel.setViewAdapter(this.yearAdapter);
        this.yearWheel.setCurrentItem(this.yearPosition);
        this.yearWheel.addChangingListener(wheelListener);
        // updateDate runs before the day is positioned, so the day adapter exists with the correct
        // month length. It runs again afterwards so selectedDate reflects the clamped day.
        updateDate(this.yearWheel, this.monthWheel, this.dayWheel);
        this.dayWheel.setCurrentItem(this.dayPosition);
        updateDate(this.yearWheel, this.monthWheel, this.dayWheel);
        // The day wheel gets its listener last, so the initial positioning happens before the
        // listener is attached.
        this.dayWheel.addChangingListener(wheelListener);
        this.flipper.addView(this.contentView);
        // The interval is in milliseconds: 6000000 ms is 100 minutes.
        this.flipper.setFlipInterval(6000000);
        setContentView(this.flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        update();
    }

    /**
     * The flipper starts only once the popup is actually on screen.
     */
    public final void showAtLocation(View atView, int gravity, int x, int y) {
        super.showAtLocation(atView, gravity, x, y);
        this.flipper.startFlipping();
    }

    /**
     * Rebuilds the day wheel for the selected year and month, and derives selectedDate from all
     * three wheels. The calendar year is the current year plus the year index, and 100 is taken
     * off when the string is built. With index 100, the string therefore carries the current year.
     */
    final void updateDate(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the year and month change, so an existing day such as the
        // 31st cannot push the calendar into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        // Gives the real length of that month, for example 30 or 31. It becomes the upper bound of
        // the new day adapter.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        this.dayAdapter = new DatePickerWheelAdapter(this.activity, 1, maxDays);
        this.dayAdapter.setLabelSuffix(this.unitLabels[2]);
        dayWheel.setViewAdapter(this.dayAdapter);
        // Keeps the chosen day when it still fits and otherwise clamps it to the last day. For
        // example, index 30 (the 31st) in a 30-day month gives min(30, 31) - 1 = 29, which is the
        // 30th.
        dayWheel.setCurrentItem(Math.min(maxDays, (dayWheel.getCurrentItem() + 1)) - 1, true);
        this.selectedDate = (calendar.get(Calendar.YEAR) - 100 + "-" + padTwo(monthWheel.getCurrentItem() + 1) + "-" + padTwo(dayWheel.getCurrentItem() + 1));
    }

    /**
     * Left-pads to two digits: 7 becomes "07" and 12 stays "12".
     */
    private static String padTwo(int value) {
        return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }

    /**
     * Only the date text (R.id.sure) sends a result. A click on the submit or cancel button takes
     * the else branch and just closes the popup.
     */
    public final void onClick(View v) {
        if (v.getId() == R.id.sure) {
            if (1 == this.type) {
                android.os.Message message = new android.os.Message();
                message.what = 123;
                Bundle bundle = new Bundle();
                bundle.putString("time", this.selectedDate);
                message.setData(bundle);
                this.handler.sendMessage(message);
            }
            else if (this.type == 0) {
                android.os.Message message = new android.os.Message();
                message.what = 321;
                Bundle bundle = new Bundle();
                bundle.putString("time", this.selectedDate);
                message.setData(bundle);
                this.handler.sendMessage(message);
            }
            else if (2 == this.type) {
                android.os.Message message = new android.os.Message();
                message.what = 777;
                Bundle bundle = new Bundle();
                bundle.putString("time", this.selectedDate);
                message.setData(bundle);
                this.handler.sendMessage(message);
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * A numeric adapter for all three wheels, showing larger sans-serif labels. The outer class
     * sets the unit suffix from the "date" string array.
     */
    final class DatePickerWheelAdapter extends NumericWheelAdapter {
        public DatePickerWheelAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
            setTextSize(20);
        }

        protected final void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public final CharSequence getItemText(int index) {
            return super.getItemText(index);
        }
    }
}

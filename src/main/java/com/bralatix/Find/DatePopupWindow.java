/*
 * Shows a bottom popup with wheels for month, day, hour and minute, and builds a "year-MM-dd
 * HH:mm" string from them. The constructor starts the wheels at the current date, with the hour
 * two ahead. Each wheel change goes through WheelChangeListener to updateDate, which rebuilds the
 * day range for the chosen month and recomputes the time string. Tapping the sure text hands that
 * string to the optional listener and, for result types 100 and 200, to the handler. While the
 * popup is shown the activity window is dimmed, and the dismiss callback restores it.
 */
package com.bralatix.Find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bralatix.ble.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapter.AbstractWheelAdapter;

/**
 * 时间选择窗口
 * 
 */
@SuppressWarnings("deprecation")
public final class DatePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	private ViewFlipper flipper;
	private TextView sureText;
	/**
	 * Package-private so that WheelChangeListener can pass them back into updateDate.
	 */
	WheelView monthWheel, dayWheel, hourWheel, minuteWheel;
	private Button submitButton, cancelButton;
	private Activity activity;
	/**
	 * Indexes 1 to 4 are used as label suffixes for month, day, hour and minute; index 0 is not
	 * read here.
	 */
	private String[] str;
	private View contentView;
	/**
	 * Set by the caller before the sure text is tapped; if it is still null, onClick skips it.
	 */
	public OnDateSetListener listener;
	/**
	 * Only 100 and 200 lead to a handler message, sent with that same value as what.
	 */
	private int resultType;
	private Handler resultHandler;// 结果传递handler

	public interface OnDateSetListener {
		public void onDateSet(String date);
	}

	// 当前默认时间
	private int day;
	private int month;
	private int year;
	private int hour;
	private int minute;
	private String time;
	// 月份为数字类型adapter
	private NumericWheelAdapter monthAdapter;
	// 天为数字类型adapter
	private NumericWheelAdapter dayAdapter;
	// 小时adapter
	private NumericWheelAdapter hourAdapter;
	// 分钟adapter
	private NumericWheelAdapter minuteAdapter;

	public DatePopupWindow(Activity activity, int resultType, Handler resultHandler) {
		super(activity);
		this.resultHandler = resultHandler;
		this.resultType = resultType;
		this.activity = activity;
		setAnimationStyle(R.style.style_date_anim);
		setOnDismissListener(this);
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH runs from 0 to 11, which is exactly the index into the 1 to 12 month
		// adapter.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DATE);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		this.contentView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_date, null);
		flipper = new ViewFlipper(activity);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		sureText = (TextView) this.contentView.findViewById(R.id.sure);
		monthWheel = (WheelView) this.contentView.findViewById(R.id.month);
		dayWheel = (WheelView) this.contentView.findViewById(R.id.day);
		hourWheel = (WheelView) this.contentView.findViewById(R.id.hour);
		minuteWheel = (WheelView) this.contentView.findViewById(R.id.minute);
		submitButton = (Button) this.contentView.findViewById(R.id.submit);
		cancelButton = (Button) this.contentView.findViewById(R.id.cancel);
		monthWheel.setCyclic(true);
		dayWheel.setCyclic(true);
		hourWheel.setCyclic(true);
		minuteWheel.setCyclic(true);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sureText.setOnClickListener(this);
		WheelChangeListener mListeneListener = new WheelChangeListener(DatePopupWindow.this);
		str = activity.getResources().getStringArray(R.array.date);
		// 月
		monthAdapter = new NumericWheelAdapter(activity, 1, 12);
		monthAdapter.setLabelSuffix(str[1]);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setBackgroundResource(R.color.white);
		monthWheel.setCurrentItem(month);
		monthWheel.addChangingListener(mListeneListener);
		// 小时
		hourAdapter = new NumericWheelAdapter(activity, 0, 23);
		hourAdapter.setLabelSuffix(str[3]);
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.setBackgroundResource(R.color.white);
		// With the hour wrapped, 22 becomes 0 and 23 becomes 1; the day wheel is not moved
		// forward.
		hour = hour + 2;
		// 防止进入软件后手机时间为当天的23:00，如果按照上面的规则算出来超过24点，所以用下面三句做处理
		if (hour > 23) {
			hour = hour - 24;
		}
		hourWheel.setCurrentItem(hour);
		hourWheel.addChangingListener(mListeneListener);
		// 分钟
		minuteAdapter = new NumericWheelAdapter(activity, 0, 59);
		minuteAdapter.setLabelSuffix(str[4]);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setBackgroundResource(R.color.white);
		minuteWheel.setCurrentItem(minute);
		minuteWheel.addChangingListener(mListeneListener);
		// 更新日期
		updateDate(monthWheel, dayWheel, hourWheel, minuteWheel);
		// 天
		dayWheel.setCurrentItem(day - 1);
		// The earlier call built the day adapter so that setCurrentItem(day - 1) had items to
		// pick; this call recomputes time with that day selected.
		updateDate(monthWheel, dayWheel, hourWheel, minuteWheel);
		// The day listener is added only now, so the setCurrentItem calls above trigger no
		// recomputation from the day wheel.
		dayWheel.addChangingListener(mListeneListener);
		flipper.addView(contentView);
		flipper.setFlipInterval(6000000);
		setContentView(flipper);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		update();
	}

	public final void show() {
		flipper.startFlipping();

		WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
		// Dims the whole activity window behind the popup; onDismiss sets it back to fully opaque.
		attr.alpha = 0.5f;
		activity.getWindow().setAttributes(attr);
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public final void onDismiss() {
		// Runs on every dismissal, whether from sure, the buttons or an outside touch, so the
		// dimming is always undone.
		WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
		attr.alpha = 1f;
		activity.getWindow().setAttributes(attr);
	}

	@Override
	public final void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		flipper.startFlipping();
	}

	/**
	 * 更新 day 的取值
	 */
	final void updateDate(WheelView monthWheel, WheelView dayWheel, WheelView hourWheel,
			WheelView minuteWheel) {
		final Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, c.get(Calendar.YEAR));
		// The day is set to 1 before the month changes; otherwise on the 31st, choosing February
		// would roll into March and give the wrong maximum.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.MONTH, monthWheel.getCurrentItem());// 0-11
		// Gives the number of days in the selected month of the current calendar year, e.g. 30 for
		// April.
		int dayc = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = c.get(Calendar.DATE);
		dayAdapter = new NumericWheelAdapter(activity, 1, dayc);
		dayAdapter.setLabelSuffix(str[2]);
		dayWheel.setViewAdapter(dayAdapter);
		// Keeps the selected day within the new range: day index 30 (the 31st) becomes index 29
		// (the 30th) when April is picked.
		int dayIndex = Math.min(dayc, dayWheel.getCurrentItem() + 1) - 1;
		dayWheel.setCurrentItem(dayIndex);
		// 当前为十一、十二月而选择一、二月时，年份取次年
		int selectedYear = year;
		// this.month is the month when the popup was built, so a popup opened in December that
		// selects January gives year Y + 1 instead of Y.
		if (((this.month == 10) || (this.month == 11))
				&& ((monthWheel.getCurrentItem() == 0) || (monthWheel.getCurrentItem() == 1))) {
			selectedYear = year + 1;
		}
		// "2015-06-04 15:50"
		time = selectedYear + "-" + twoDigits(monthWheel.getCurrentItem() + 1) + "-" + twoDigits(dayWheel.getCurrentItem() + 1) + " "
				+ twoDigits(hourWheel.getCurrentItem()) + ":" + twoDigits(minuteWheel.getCurrentItem());
	}

	/**
	 * Pads to two digits: 7 gives "07" and 12 stays "12", so month item 0, day item 8, hour 7 and
	 * minute 5 read "-01-09 07:05".
	 */
	private static String twoDigits(int aValue) {
		if (aValue < 10) {
			return new StringBuilder("0").append(String.valueOf(aValue)).toString();
		}
		return String.valueOf(aValue);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Only the sure text delivers a result; the time string comes from the latest updateDate
		// call.
		if (id == R.id.sure) {
			if (listener != null) {
				listener.onDateSet(time);
			}
			if (resultHandler != null) {
				if (100 == resultType) {
					Message msg = new Message();
					msg.what = 100;
					Bundle b = new Bundle();
					b.putString("time", time);
					msg.setData(b);
					resultHandler.sendMessage(msg);
				} else if (200 == resultType) {
					Message msg = new Message();
					msg.what = 200;
					Bundle b = new Bundle();
					b.putString("time", time);
					msg.setData(b);
					resultHandler.sendMessage(msg);
				}
			}
			dismiss();
		} else {
			dismiss();
		}
	}

	/**
	 * Wraps the wheel library's numeric adapter so that every wheel shows size-20 sans-serif text.
	 */
	final class NumericWheelAdapter extends kankan.wheel.widget.adapter.NumericWheelAdapter {
		public NumericWheelAdapter(Context context, int minValue, int maxValue) {
			super(context, minValue, maxValue);

			setTextSize(20);
		}

		@Override
		protected final void configureTextView(TextView str) {
			super.configureTextView(str);

			str.setTypeface(Typeface.SANS_SERIF);

		}

		@Override
		public final CharSequence getItemText(int index) {
			return super.getItemText(index);
		}
	}
}

/*
 * Binds rows of the exchange log list from one of two sources chosen by the mode: ExchangeRecord
 * items when the mode is 1, and ExchangeOrder logs otherwise. Both kinds fill the same row of
 * name, formatted date and coin amount, so getView differs only in which list it reads. Dates are
 * turned into a year, month and day text by formatDate, which uses the app's unit strings.
 */
package com.bralatix.MyInformation.exchange;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 兑换记录列表适配器
 * 
 */
public final class ExchangeLogAdapter extends BaseAdapter {
	/**
	 * 兑换记录
	 */
	private ArrayList<ExchangeRecord> items;

	public final void setItems(ArrayList<ExchangeRecord> items) {
		this.items = items;
	}

	/**
	 * 模式，为1时显示items，否则显示logs
	 */

	private int mode;

	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 记录集合
	 */
	private ArrayList<ExchangeOrder> logs;

	public final void setLogs(ArrayList<ExchangeOrder> logs) {
		this.logs = logs;
	}

	/**
	 * 使用的activity
	 */
	private Activity activity;

	public ExchangeLogAdapter(Activity mContext,
							  ArrayList<ExchangeRecord> _items, ArrayList<ExchangeOrder> _logs,
							  int _mode) {
		activity = mContext;
		items = _items;
		logs = _logs;
		mode = _mode;
	}

	@Override
	public int getCount() {
		// Only the list for the current mode is sized, so the other list is not read.
		return 1 == mode ? items.size() : logs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogViewHolder holder;
		if (convertView == null) {
			// Inflates the row and caches its three text views once per row view; recycled rows
			// reuse them through the tag.
			convertView = View.inflate(activity, R.layout.item_buy_log, null);
			holder = new LogViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.moneyView = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (LogViewHolder) convertView.getTag();
		}
		if (1 == mode) {
			ExchangeRecord temp = items.get(position);
			holder.timeView.setText(formatDate(temp.getDateText()));
			holder.nameView.setText(temp.getTitle());
			// The amount is shown as the count followed by the coin unit string.
			holder.moneyView.setText(temp.getCount()
					+ activity.getString(R.string.layout_lecoin));
		} else {
			ExchangeOrder temp = logs.get(position);
			holder.timeView.setText(formatDate(temp.getDateText()));
			holder.nameView.setText(temp.getTitle());
			holder.moneyView.setText(temp.getCount()
					+ activity.getString(R.string.layout_lecoin));
		}
		return convertView;
	}

	/**
	 * View的类
	 */
	final class LogViewHolder {
		/**
		 * 兑换名称
		 */
		TextView nameView;
		/**
		 * 时间
		 */
		TextView timeView;
		/**
		 * 花费乐币
		 */
		TextView moneyView;
	}

	/**
	 * 对字符串进行格式化
	 * 
	 * @param str
	 *            时间字符串
	 * @return 返回用于显示的时间
	 */
	private CharSequence formatDate(String str) {
		// An empty date text is returned unchanged, so a row without a date shows nothing in the
		// time view.
		if (str.length() == 0) {
			return str;
		}
		// 显示到年月日
		String dateStr = str.substring(0, 10);
		// Reads fixed positions of text shaped like yyyy-MM-dd: characters 0 to 3 hold the year, 5
		// to 6 the month and 8 to 9 the day. Anything after the tenth character, such as a time,
		// is dropped.
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5, 7);
		String dayStr = dateStr.substring(8, 10);
		// Parsing each part to an int removes leading zeros, so a month part of 03 and a day part
		// of 05 show as 3 and 5, each followed by its unit string.
		return Integer.parseInt(yearStr) + activity.getString(R.string.src_year)
				+ Integer.parseInt(monthStr)
				+ activity.getString(R.string.src_month)
				+ Integer.parseInt(dayStr)
				+ activity.getString(R.string.src_day);
	}
}

/*
 * Binds CalendarDay cells to a grid item layout that shows the day number and a people count, and
 * picks the date circle's colour from the cell's state. getView reuses recycled rows through a tag
 * holder. The position given to setSelectedPosition overrides every other colour.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

public final class CalendarDayAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CalendarDay> days;
	/**
	 * Starts at 0, so the first cell is drawn as selected until setSelectedPosition is called.
	 */
	private int selectedPosition;

	public CalendarDayAdapter(Context calendarActivity, ArrayList<CalendarDay> days) {
		this.context = calendarActivity;
		this.days = days;
	}

	@Override
	public final int getCount() {
		return days.size();
	}

	@Override
	public final Object getItem(int position) {
		// No item object or id is exposed, so callers read cells from the list they passed in.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DayViewHolder holder = null;

		// A new row is inflated and its two text views are cached in a holder stored as the view
		// tag. Recycled rows get the holder back from the tag instead of looking the views up
		// again.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_calendar, null);

			holder = new DayViewHolder();

			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.numView = (TextView) convertView.findViewById(R.id.num);
			convertView.findViewById(R.id.item);
			convertView.setTag(holder);
		} else {
			holder = (DayViewHolder) convertView.getTag();
		}

		CalendarDay day = days.get(position);

		// Reset first, because a recycled row still carries the previous cell's background.
		holder.dateView.setBackgroundResource(R.drawable.circle_background_calendar_null);

		// Day 0 marks a padding cell, as built by CalendarUtils, so both texts are hidden.
		if (day.getDayOfMonth() == 0) {
			holder.dateView.setVisibility(View.INVISIBLE);
			holder.numView.setVisibility(View.INVISIBLE);
		} else {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dateView.setText(day.getDayOfMonth() + "");
		}

		if (day.getPeopleCount() > 0) {
			holder.numView.setText(day.getPeopleCount() + context.getString(R.string.people));
			holder.numView.setVisibility(View.VISIBLE);
		} else {
			holder.numView.setVisibility(View.INVISIBLE);
		}

		// The branch order sets priority: a TODAY cell stays blue even when it has people, a cell
		// with people turns green, and other NORMAL cells get the plain circle.
		if (day.getDayType() == CalendarDay.DayType.TODAY) {
			holder.dateView.setTextColor(context.getResources().getColor(
				R.color.white));
			holder.dateView
				.setBackgroundResource(R.drawable.circle_background_calendar_blue);
		} else if (day.getPeopleCount() > 0) {
			holder.dateView.setTextColor(context.getResources().getColor(
				R.color.white));
			holder.dateView
				.setBackgroundResource(R.drawable.circle_background_calendar_green);
		} else if (day.getDayType() == CalendarDay.DayType.NORMAL) {
			holder.dateView.setTextColor(context.getResources().getColor(
				R.color.text_color));
			holder.dateView
				.setBackgroundResource(R.drawable.circle_background_calendar_null);
		}

		// Applied last, so the selected cell's pink circle wins over every colour chosen above.
		if (position == selectedPosition) {
			holder.dateView.setTextColor(context.getResources().getColor(
				R.color.white));
			holder.dateView
				.setBackgroundResource(R.drawable.circle_background_calendar_pink);
		}

		return convertView;
	}

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	final class DayViewHolder {
		TextView numView;
		TextView dateView;
	}

}

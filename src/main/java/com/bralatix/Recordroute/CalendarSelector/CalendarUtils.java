/*
 * Builds the cell list for a date grid that starts at today. The list holds blank padding cells,
 * then today and the rest of this month, then the opening days of next month.
 */
package com.bralatix.Recordroute.CalendarSelector;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarUtils {

	private static int DAY_OF_MONTH = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	private static int MONTH = Calendar.getInstance().get(Calendar.MONTH);
	private static int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	/**
	 * Takes a zero-based Calendar month constant. February follows the Gregorian leap rule, so
	 * 2024 gives 29 and 1900 gives 28; any other month value throws IllegalArgumentException.
	 */
	private static int getDaysInMonth(int month, int year) {
		switch (month) {
			case Calendar.JANUARY:
			case Calendar.MARCH:
			case Calendar.MAY:
			case Calendar.JULY:
			case Calendar.AUGUST:
			case Calendar.OCTOBER:
			case Calendar.DECEMBER:
				return 31;
			case Calendar.APRIL:
			case Calendar.JUNE:
			case Calendar.SEPTEMBER:
			case Calendar.NOVEMBER:
				return 30;
			case Calendar.FEBRUARY:
				return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
			default:
				break;
		}
		throw new IllegalArgumentException("Invalid Month");
	}

	public static ArrayList<CalendarDay> buildMonthCells() {
		ArrayList<CalendarDay> cells = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

		// Blank cells pad the first row up to today's weekday
		if (weekDay > 1) {
			for (int i = 0; i < weekDay - 1; i++) {
				cells.add(new CalendarDay(0, CalendarDay.DayType.BLANK, calendar.get(Calendar.MONTH)));
			}
		}
		Calendar now = Calendar.getInstance();

		int monthBegin = now.get(Calendar.MONTH);
		int yearBegin = now.get(Calendar.YEAR);

		// Counts today and every day after it: in a 30-day month on the 12th, 30 - 12 + 1 gives 19
		// cells, and only the first is marked TODAY.
		int toEnd = getDaysInMonth(monthBegin, yearBegin)
			- now.get(Calendar.DAY_OF_MONTH) + 1;

		for (int i = 0; i < toEnd; i++) {
			cells.add(i == 0 ?
				new CalendarDay(calendar.get(Calendar.DAY_OF_MONTH), CalendarDay.DayType.TODAY, calendar.get(Calendar.MONTH)) :
				new CalendarDay(calendar.get(Calendar.DAY_OF_MONTH) + i, CalendarDay.DayType.NORMAL, calendar.get(Calendar.MONTH)));
		}

		// Days of the next month fill up to 30 days in total
		int monthEnd = 0;
		// Moving ahead one month also rolls December into January of the next year, so the leap
		// check uses the right year.
		calendar.add(Calendar.MONTH, 1);
		monthBegin = calendar.get(Calendar.MONTH);
		yearBegin = calendar.get(Calendar.YEAR);

		// Takes the smaller of next month's length and what remains of 30. With 19 cells used this
		// gives 11, numbered 1 to 11. If this month alone fills 30 or more cells, the value is
		// zero or negative and no next-month cells are added.
		monthEnd = getDaysInMonth(monthBegin, yearBegin) < (30 - toEnd) ? getDaysInMonth(
			monthBegin, yearBegin) : (30 - toEnd);
		for (int i = 0; i < monthEnd; i++) {
			cells.add(new CalendarDay(i + 1, CalendarDay.DayType.NORMAL, calendar
				.get(Calendar.MONTH)));
		}
		return cells;
	}

}

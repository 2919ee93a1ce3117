/*
 * Plain mutable model of one calendar grid cell. The day number, month index and cell kind are
 * fixed at construction, while the people count, a Long value, a note string and a selection flag
 * are set later by callers.
 */
package com.bralatix.Recordroute.CalendarSelector;

public final class CalendarDay {

	private int dayOfMonth;
	private int month;
	private int peopleCount;
	private int dayType;
	/**
	 * Read and written through getTimestamp and setTimestamp; null until set.
	 */
	private Long note;
	/**
	 * Read through getNote; starts as an empty string rather than null.
	 */
	private String note2 = "";
	private boolean selected = false;

	/**
	 * peopleCount starts at 0, which the adapter draws as a cell with no people.
	 */
	public CalendarDay(int dayOfMonth, int dayType, int month) {
		this.dayOfMonth = dayOfMonth;
		this.dayType = dayType;
		this.peopleCount = 0;
		this.month = month;
	}

	public final int getPeopleCount() {
		return peopleCount;
	}

	public final void setPeopleCount(int peopleCount) {
		this.peopleCount = peopleCount;
	}

	public final int getDayOfMonth() {
		return dayOfMonth;
	}

	public final int getMonth() {
		return month;
	}

	public final Long getTimestamp() {
		return note;
	}

	public final void setTimestamp(Long notes) {
		this.note = notes;
	}

	public final String getNote() {
		return note2;
	}

	public final void setNote(String notes) {
		this.note2 = notes;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Kinds of calendar cells.
	 */
	public static class DayType {

		public static final int TODAY = 1;
		public static final int NORMAL = 3;
		public static final int BLANK = 5;

	}

	public final int getDayType() {
		return dayType;
	}

}

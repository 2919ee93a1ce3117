/*
 * Handles taps on the calendar grid. It highlights the tapped cell and makes it the day the add
 * button acts on. For cells at or after the first real day, it either clears the member list and
 * offers to create a club, or loads that day's members and offers to join.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.view.View;
import android.widget.AdapterView;

import com.bralatix.ble.R;

final class CalendarDayItemClickListener implements AdapterView.OnItemClickListener {
    private CalendarActivity calendarActivity;

    CalendarDayItemClickListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        calendarActivity.dayAdapter.setSelectedPosition(position);
        calendarActivity.dayAdapter.notifyDataSetChanged();
        // The bounds check guards only selectedDay. The highlight above is set for any position.
        if (calendarActivity.days.size() > position) {
            calendarActivity.selectedDay = calendarActivity.days.get(position);
        }
        // Padding cells before the first real day leave the member list and the button text
        // unchanged.
        if (position >= calendarActivity.selectedPosition) {
            if (calendarActivity.days.get(position).getNote().equals("") && calendarActivity.days.get(position).getPeopleCount() <= 0) {
                calendarActivity.members.clear();
                calendarActivity.memberAdapter.setMembers(calendarActivity.members);
                calendarActivity.memberAdapter.notifyDataSetChanged();
                calendarActivity.addButton.setText(calendarActivity.getString(R.string.route_calendar_create_club));
            } else {
                // Pending member requests are cancelled first, so only the tapped day's reply
                // updates the list.
                calendarActivity.cancelMemberRequests();
                calendarActivity.loadClubMembers(calendarActivity.days.get(position).getNote(), calendarActivity.days.get(position));
                calendarActivity.addButton.setText(calendarActivity.getString(R.string.route_calendar_join_club));
            }
        }
    }
}

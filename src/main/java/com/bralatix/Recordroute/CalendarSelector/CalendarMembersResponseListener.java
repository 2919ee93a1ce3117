/*
 * Handles the member-list reply for one calendar day. It hides the progress layer, replaces the
 * activity's member list with the server's, and marks the day selected when the current user is
 * among the members. A selected day makes the add button open the club rather than join it.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.JavaBean.recordroute.GetClubMemberListResponse;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CalendarMembersResponseListener implements Response.Listener {
    private CalendarActivity calendarActivity;
    private CalendarDay day;

    CalendarMembersResponseListener(CalendarActivity calendarActivity, CalendarDay day) {
        this.calendarActivity = calendarActivity;
        this.day = day;
    }

    @Override
    public final void onResponse(Object response) {
        GetClubMemberListResponse memberListResponse = (GetClubMemberListResponse) response;
        calendarActivity.progressLayout.setVisibility(View.GONE);
        // On a code other than success, only the progress layer is hidden. The list and the day's
        // flag stay as they were.
        if (memberListResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            // Clearing the old list first means that a reply without data rebinds the adapter to
            // an empty list.
            calendarActivity.members.clear();
            if (!(memberListResponse.getData() == null || memberListResponse.getData().getData() == null)) {
                calendarActivity.members = memberListResponse.getData().getData();
                boolean joined = false;
                for (ClubMember member : calendarActivity.members) {
                    // The button switches to the enter label only when some member's user id
                    // equals the current user's. Otherwise the day is unselected and keeps the
                    // join label that the caller set.
                    if (member.getUserId().equals(AppConstants.currentUser.getUserId())) {
                        joined = true;
                        break;
                    }
                }
                if (joined) {
                    day.setSelected(true);
                    calendarActivity.addButton.setText(calendarActivity.getString(R.string.route_calendar_enter_club));
                } else {
                    day.setSelected(false);
                }
            }
            calendarActivity.memberAdapter.setMembers(calendarActivity.members);
            calendarActivity.memberAdapter.notifyDataSetChanged();
        }
    }
}

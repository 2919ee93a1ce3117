package com.bralatix.club;

import com.android.volley.Response;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.JavaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.util.AppConstants;

/**
 * Stores the unread message count of each club and shows them in the list.
 */
final class ClubUnreadCountResponseListener implements Response.Listener<ClubUnReadmessageCountResponse> {
    private ClubActivity activity;

    ClubUnreadCountResponseListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubUnReadmessageCountResponse response) {
        this.activity.unreadRequested = false;
        if (response != null && AppConstants.SUCCESS_CODE.equals(response.getCode()) && response.getData() != null) {
            ClubActivity.unreadCounts.clear();
            for (ClubUnReadMessageCount count : response.getData()) {
                ClubActivity.unreadCounts.put(count.getClubId(), count.getUnReadMessageCount());
            }
            this.activity.refreshUnreadCounts();
        }
    }
}

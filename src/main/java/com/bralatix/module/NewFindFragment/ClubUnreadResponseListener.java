package com.bralatix.module.NewFindFragment;

import com.android.volley.Response;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.JavaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.club.ClubActivity;

import java.util.Iterator;

final class ClubUnreadResponseListener implements Response.Listener<ClubUnReadmessageCountResponse> {

    private FunctionFragment fragment;

    ClubUnreadResponseListener(FunctionFragment functionFragment) {
        this.fragment = functionFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(ClubUnReadmessageCountResponse clubUnreadmessageCountResponse) {
        // The fragment is notified before the body is examined, so this runs even when the code
        // check fails or reading the response throws.
        this.fragment.requestSent = false;
        try {
            String code = clubUnreadmessageCountResponse.getCode();
            clubUnreadmessageCountResponse.getMessage();
            // Only a code containing "N" updates counts. The map is cleared first, so clubs
            // missing from the response lose their old counts. A null data list leaves the map
            // empty, and the badge refreshes either way.
            if (code.contains("N")) {
                clubUnreadmessageCountResponse.toString();
                if (clubUnreadmessageCountResponse.getData() == null) {
                    ClubActivity.unreadCounts.clear();
                    this.fragment.updateUnreadBadge();
                } else {
                    ClubActivity.unreadCounts.clear();
                    Iterator<ClubUnReadMessageCount> it = clubUnreadmessageCountResponse.getData().iterator();
                    while (it.hasNext()) {
                        ClubUnReadMessageCount next = it.next();
                        ClubActivity.unreadCounts.put(next.getClubId(), next.getUnReadMessageCount());
                    }
                    this.fragment.updateUnreadBadge();
                }
            } else {
                code.contains("E");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

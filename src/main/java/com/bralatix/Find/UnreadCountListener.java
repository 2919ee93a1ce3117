/*
 * Applies the club unread-count response. It clears FindFragment's requesting flag. Then, for a
 * code containing "N", it replaces the shared ClubActivity.unreadCounts map with one entry per
 * club and asks the fragment to refresh its count display.
 */
package com.bralatix.Find;

import com.android.volley.Response;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.JavaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.club.ClubActivity;

final class UnreadCountListener implements Response.Listener {

    private FindFragment fragment;

    UnreadCountListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        ClubUnReadmessageCountResponse response = (ClubUnReadmessageCountResponse) responseObject;
        // Cleared before parsing, so the flag is reset even if the code below throws.
        fragment.requesting = false;
        try {
            String code = response.getCode();
            response.getMessage();
            if (code.contains("N")) {
                response.toString();
                if (response.getData() != null) {
                    ClubActivity.unreadCounts.clear();
                    for (ClubUnReadMessageCount temp : response.getData()) {
                        // A club id listed twice keeps the last count.
                        ClubActivity.unreadCounts.put(temp.getClubId(), temp.getUnReadMessageCount());
                    }
                    fragment.refreshMessageCount();
                }
                else {
                    // Null data still empties the map before the display is refreshed.
                    ClubActivity.unreadCounts.clear();
                    fragment.refreshMessageCount();
                }
            }
            else if (code.contains("E")) {
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}

package com.bralatix.JavaBean.Club;

/**
 * ClubUnReadMessageCount: one item of the server JSON (field names as in the JSON).
 */
public class ClubUnReadMessageCount {
    private String clubId;
    private int unReadMessageCount;

    public String getClubId() {
        return clubId;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }
}

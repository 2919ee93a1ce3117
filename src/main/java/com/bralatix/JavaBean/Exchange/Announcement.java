package com.bralatix.JavaBean.Exchange;

/**
 * Announcement: one item of the server JSON (field names as in the JSON).
 */
public class Announcement {
    private String description;

    public String getDescription() {
        return description;
    }
}

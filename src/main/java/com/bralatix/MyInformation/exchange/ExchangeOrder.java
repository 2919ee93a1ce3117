package com.bralatix.MyInformation.exchange;

import com.bralatix.util.TimeUtil;

import java.text.ParseException;

/**
 * Exchange order info.
 */
public final class ExchangeOrder {
    /** Title. */
    private String title = "";

    /** Date. */
    private String date = "";

    /** Count. */
    private int count = 0;

    /**
     * Get count.
     * 
     * @return Count
     */
    public final int getCount() {
        return count;
    }

    /**
     * Set Count.
     * 
     * @param count : Count
     */
    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Get title.
     * 
     * @return Title string
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Set title.
     * 
     * @param title: Title string
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get date string.
     * 
     * @return Date string (format)
     */
    public final String getDateText() {
        String result = null;

        if (!this.date.equals("")) {
            // reset date string
            try {
                result = TimeUtil.formatDate(this.date);
            } catch (ParseException e) {
                e.printStackTrace();

                result = TimeUtil.getCurrentTime();
            }
        } else {
            result = this.date;
        }

        return result;
    }

    /**
     * Set date.
     * 
     * @param dateString : Date string
     */
    public final void setDate(String dateString) {
        this.date = dateString;
    }
}

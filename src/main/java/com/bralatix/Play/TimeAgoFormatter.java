/*
 * Turns a timestamp string into a short relative label (just now, or a count of minutes, hours,
 * days, months or years), taking the unit words from the app's string resources.
 */
package com.bralatix.Play;

import android.content.Context;

import com.bralatix.ble.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeAgoFormatter {
    Context context;

    public TimeAgoFormatter(Context context) {
        this.context = context;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device's default time zone and returns epoch milliseconds.
     */
    public static long parseTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try { date = formatter.parse(time); } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

   /**
    * Accepts a T or a space between date and time. The first 19 characters must hold the date and
    * time, so shorter input throws.
    */
   public final String formatTimeAgo(String time) {
          long t = TimeAgoFormatter.parseTime(time.replace("T", " ").
                                              substring(0, 19));
          // A trailing "Z" marks UTC; move the local-time reading back to UTC.
          if (time.endsWith("Z")) t += TimeZone.getDefault().getOffset(t);
          // Elapsed whole minutes
          long interval = (System.currentTimeMillis() - t) / 60000L;
          // Months count as 30 days (43200 minutes) and years as 360 days (518400 minutes). For
          // example, 90 minutes gives 1 with the hour string, and 3000 minutes gives 2 with the
          // day string.
          return (interval <= 1) ? this.context.getString(R.string.justnow) :
                             (interval <  60) ? (int) interval + 
                                              this.context.getString(R.string.minus) :
                             (interval < 1440) ? (int) (interval / 60) + 
                                               this.context.getString(R.string.hour) :
                             (interval < 43200) ? (int) (interval / 1440) + 
                                               this.context.getString(R.string.day) :
                             (interval < 518400) ? (int) (interval / 43200) + 
                                               this.context.getString(R.string.month) : 
                                                (int) (interval / 518400) + 
                                               this.context.getString(R.string.year);
          }
}

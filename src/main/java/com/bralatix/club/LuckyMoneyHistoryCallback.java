/*
 * Parses one further page of lucky-money history for a load task and appends its records to the
 * given list. The activity's isReceiveMode picks the JSON key: received packets come from
 * pageRedPacketHistoryList and sent ones from pageRedPacketList. Each record's createTime is
 * parsed with an ISO-style pattern and reformatted as MM-dd HH:mm.
 */
package com.bralatix.club;

import com.bralatix.JavaBean.Club.ClubLuckyMoneyHistoryRecord;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.http.JsonResponseCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LuckyMoneyHistoryCallback extends JsonResponseCallback {
    private MyLuckyMoneyRecordActivity.LoadRecordsTask loadTask;
    /**
     * Raw list shared with the caller. Records are appended and never replaced, so earlier pages
     * stay.
     */
    private List records;

    LuckyMoneyHistoryCallback(MyLuckyMoneyRecordActivity.LoadRecordsTask loadTask, List records) {
        this.loadTask = loadTask;
        this.records = records;

    }

    /**
     * Errors are ignored and the list is left as it was.
     */
    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            jsonObject.getString("message");

            // A createTime that does not match this pattern throws ParseException, which ends the
            // loop with only the records before it appended.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            jsonObject.toString();

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject dataObject = jsonObject.getJSONObject("data");

                JSONObject pageObject = dataObject.getJSONObject(loadTask.activity.isReceiveMode ? "pageRedPacketHistoryList" : "pageRedPacketList");

                JSONArray recordsArray = pageObject.getJSONArray("data");

                for (int i = 0; i < recordsArray.length(); i++) {
                    JSONObject recordObject = recordsArray.getJSONObject(i);
                    Date date = df.parse(recordObject.optString("createTime"));
                    String createTime = TimeUtil.formatDate(date, "MM-dd HH:mm");

                    records.add(new ClubLuckyMoneyHistoryRecord(
                            recordObject.optString("avatar"),
                            recordObject.optString("userName"),
                            createTime,
                            recordObject.optInt("money"),
                            recordObject.optInt("packetStatus")
                    ));
                }

                // When pageIndex has reached pageCount, the pull-to-refresh list is told that
                // refreshing is complete.
                if (loadTask.activity.pageIndex >= loadTask.activity.pageCount) {
                    loadTask.activity.listView.onRefreshComplete();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Parses a Volley string response for the lucky-money history screen and fills the activity with
 * it. The total money, page count, record count and a summary line are set, each record is
 * appended with its time reformatted as MM-dd HH:mm, and the adapter is refreshed.
 */
package com.bralatix.club;

import com.android.volley.Response;
import com.bralatix.JavaBean.Club.ClubLuckyMoneyHistoryRecord;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class LuckyMoneyHistoryResponseListener implements Response.Listener {
    private MyLuckyMoneyRecordActivity activity;

    LuckyMoneyHistoryResponseListener(MyLuckyMoneyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException before the try
        // block.
        String responseStr = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            String code = jsonObject.getString("code");
            jsonObject.getString("message");

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            jsonObject.toString();

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject dataObject = jsonObject.getJSONObject("data");

                // totalMoney is stored in pageLimit and shown as is; optInt gives 0 if the field
                // is missing.
                activity.pageLimit = dataObject.optInt("totalMoney");
                activity.totalView.setText(activity.pageLimit + "");

                JSONObject pageObject = dataObject.getJSONObject(activity.isReceiveMode ? "pageRedPacketHistoryList" : "pageRedPacketList");

                // totalPages feeds the pageIndex check below. A missing value gives 0, which makes
                // any pageIndex of 0 or more count as the last page.
                activity.pageCount  = pageObject.optInt("totalPages");
                activity.recordCount = pageObject.optInt("totalCount");

                // For example, receive mode with recordCount 5 gives 共收到5个红包, and send mode gives
                // 共发出5个红包.
                activity.descriptionView.setText(new StringBuilder().append(activity.isReceiveMode ? "共收到" : "共发出").append(activity.recordCount).append("个红包").toString());

                JSONArray recordsArray = pageObject.getJSONArray("data");

                for (int i = 0; i < recordsArray.length(); i++) {
                    JSONObject recordObject = recordsArray.getJSONObject(i);
                    Date date = df.parse(recordObject.optString("createTime"));
                    String createTime = TimeUtil.formatDate(date, "MM-dd HH:mm");

                    activity.records.add(new ClubLuckyMoneyHistoryRecord(
                            recordObject.optString("avatar"),
                            recordObject.optString("userName"),
                            createTime,
                            recordObject.optInt("money"),
                            recordObject.optInt("packetStatus")
                    ));
                }

                // Called once after every record is added, so the list redraws a single time.
                activity.adapter.notifyDataSetChanged();

                if (activity.pageIndex >= activity.pageCount) {
                    activity.listView.onRefreshComplete();
                }
            }
        } catch (Exception e) {
            // The catch also covers a date ParseException. A bad record stops parsing and skips
            // the adapter refresh.
            e.printStackTrace();
        }
    }
}

/*
 * Fills the fragment's user list behind its userAdapter from a server reply. The list is created
 * or cleared first. On the success code, each element of the data array is parsed with the
 * fragment's Gson into a UserData and appended, and the adapter is then notified.
 */
package com.bralatix.Share;

import java.util.ArrayList;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class RewardListCallback extends JsonResponseCallback {
    private ConcentrationChildFragment fragment;
    private int requestType;

    RewardListCallback(ConcentrationChildFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(JSONObject data) {
        String code = "";
        String message = "";

        try {
            code = data.getString("code");
            message = data.getString("message");
            UserData userData = null;

            // Clearing happens before the code check, so a reply with another code still leaves
            // the list empty, while the adapter is notified only on success.
            if (fragment.userDataList == null) {
                fragment.userDataList = new ArrayList<>();
            } else {
                fragment.userDataList.clear();
            }

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // getJSONArray throws when the data key is missing; parsing then ends in the catch
                // below with the list already cleared.
                JSONArray jsonArray = data.getJSONArray("data");

                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            userData = fragment.gson.fromJson(
                                    jsonObject.toString(), UserData.class);

                            // For request type 3 the entry's toUserId is copied into userId, so
                            // code that later reads userId gets that id.
                            if(requestType==3){
                                userData.setUserId(userData.getToUserId());
                            }

                            fragment.userDataList.add(userData);
                        }
                    }
                }

                fragment.userAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            new StringBuilder("出错").append(e);
        }
    }

    @Override
    public void onError(Request error, Exception exception) {
    }
}

/*
 * Builds the robot sequence-list request, turning a category name into a motionType filter sent as
 * JSON.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtilRobot;

import java.util.HashMap;
import java.util.Map;

public class RobotApiManager {

    public static final String GET_APP_SEQUENCELIST = "getAppSequenceList";

    /**
     * Uses its own RetrofitUtilRobot client, not the one the game and rank managers use.
     */
    private RetrofitUtilRobot mRetrofitUtil = RetrofitUtilRobot.getInstance();

    private RobotApi mRobotApi = mRetrofitUtil.getRetrofitApi(RobotApi.class);

    public HttpRequest getAppSequenceListHttpRequest(String category) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_APP_SEQUENCELIST);

        Map map = new HashMap<String, Object>();
        // "Story" sends {"motionType":"1"} and "Dance" sends {"motionType":"2"}. Any other string
        // sends {}. A null category throws NullPointerException, because a switch on a String
        // calls hashCode.
        switch (category) {
            case "Story":
                map.put("motionType", "1");
                break;
            case "Dance":
                map.put("motionType", "2");
                break;
        }
        httpRequest.setObservable(mRobotApi.getAppSequenceList(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }
}

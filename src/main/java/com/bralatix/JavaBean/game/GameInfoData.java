package com.bralatix.JavaBean.game;

/**
 * GameInfoData: one item of the server JSON (field names as in the JSON).
 */
public class GameInfoData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String story;

        public String getStory() {
            return story;
        }
    }
}

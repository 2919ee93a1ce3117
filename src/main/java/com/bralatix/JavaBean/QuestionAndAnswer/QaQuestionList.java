package com.bralatix.JavaBean.QuestionAndAnswer;

import java.util.ArrayList;

/**
 * QaQuestionList: one item of the server JSON (field names as in the JSON).
 */
public class QaQuestionList {
    private QaQuestionList.DataBean data;

    public QaQuestionList.DataBean getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private ArrayList<QaQuestionDetail> data;

        public ArrayList<QaQuestionDetail> getData() {
            return data;
        }
    }
}

package com.bralatix.JavaBean.QuestionAndAnswer;

import java.util.ArrayList;

/**
 * QuestionList: one item of the server JSON (field names as in the JSON).
 */
public class QuestionList {
    private ArrayList<QaQuestionDetail> data;

    public ArrayList<QaQuestionDetail> getData() {
        return data;
    }
}

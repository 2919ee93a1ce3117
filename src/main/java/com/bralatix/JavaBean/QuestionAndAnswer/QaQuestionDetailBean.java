package com.bralatix.JavaBean.QuestionAndAnswer;

/**
 * QaQuestionDetailBean: one item of the server JSON (field names as in the JSON).
 */
public class QaQuestionDetailBean {
    private QaQuestionDetail data;

    public QaQuestionDetail getData() {
        return data;
    }
}

package com.bralatix.JavaBean.QuestionAndAnswer;

public class QaQuestionDetail {
}

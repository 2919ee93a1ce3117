/*
 * Applies a question list response to QuestionMainActivity. pageMode 0 replaces the list and sets
 * pageIndex to 1, while any other mode appends the new page's items and increments pageIndex.
 * Load-more stays enabled only while the last page received was full. The adapter then gets the
 * resulting list and redraws. Finish and error do nothing, so a failed request leaves the list and
 * pageIndex unchanged.
 */
package com.bralatix.module.question_answer;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionList;
import com.bralatix.util.http.RequestCallback;

final class QuestionListCallback extends RequestCallback {
    private QuestionMainActivity activity;
    /**
     * Zero for a pull-down refresh, anything else for loading a further page.
     */
    private int pageMode;

    QuestionListCallback(QuestionMainActivity activity, Context context, int pageMode) {
        super(context);
        this.activity = activity;
        this.pageMode = pageMode;
    }

    @Override
    public final void onSuccess(String response) {
        if (pageMode == 0) {
            activity.pageIndex = 1;
            //下拉刷新
            activity.questionList = activity.gson.fromJson(response, QaQuestionList.class);
            if (activity.questionList.getData() != null && activity.questionList.getData().getData() != null &&
                    activity.questionList.getData().getData().size() >= activity.pageSize) {
                activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
            } else {
                activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
            }
        } else {
            //上啦加载更多
            activity.pageIndex++;
            QaQuestionList t = activity.gson.fromJson(response, QaQuestionList.class);
            if (activity.questionList != null && activity.questionList.getData() != null
                    && activity.questionList.getData().getData() != null) {
                if (t.getData() != null && t.getData().getData() != null) {
                    activity.questionList.getData().getData().addAll(t.getData().getData());
                }
            } else {
                activity.questionList = t;
            }

            // Only the new page decides: with pageSize 10, a page of 10 items keeps load-more on,
            // while a page of 3 items or an empty data block turns it off.
            if (t.getData() != null && t.getData().getData() != null &&
                    t.getData().getData().size() >= activity.pageSize) {
                activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
            } else {
                activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
            }
        }

        activity.questionAdapter.questionList = activity.questionList;
        activity.questionAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(Request error) {
    }
}

/*
 * Applies a question-list response to MyQAFragment. The mode given at construction chooses between
 * replacing the list with a first page and appending a further page. onSuccess parses the JSON
 * with the fragment's Gson, moves currentPage, switches the refresh layout's load-more on or off,
 * and then points the fragment's adapter at the list and redraws it. It reads and writes the
 * fragment's fields directly, so it shares that state with the refresh and load-more listeners.
 */
package com.bralatix.module.question_answer;

import android.content.Context;

import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionList;
import com.bralatix.util.http.RequestCallback;

final class MyQADataCallback extends RequestCallback {
  private MyQAFragment fragment;

  /**
   * 0 means a first page that replaces the list; any other value means a page that is appended.
   */
  private int requestMode;

  MyQADataCallback(MyQAFragment fragment, Context context, int mode) {
      super(context);
    this.fragment = fragment;
    this.requestMode = mode;
  }

  @Override
  public final void onFinish() {

  }

    @Override
    public final void onError(com.squareup.okhttp.Request error) {

    }

    @Override
    public final void onSuccess(String response) {
        // The layout is null once the fragment's binder has run unbind, so a late reply is dropped
        // before it touches any views.
        if (fragment.mLayoutRecyclerviewRefresh == null) {
            return;
        }
        if (requestMode == 0) {//加载第一页数据
            fragment.currentPage = 1;
            fragment.questionList = fragment.gson.fromJson(response, QaQuestionList.class);

            // A page shorter than pageSize is treated as the last one. For example, with a
            // pageSize of 10, a page of 7 items turns load-more off and a page of 10 leaves it on.
            if (fragment.questionList.getData() == null || fragment.questionList.getData().getData() == null || fragment.questionList.getData().getData().size() < fragment.pageSize) {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);//不可以加载更多
            } else {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);//可以加载更多
            }
        } else {//加载更多
            // After a first page currentPage is 1, so the next load-more passes 1 to
            // loadQuestions, and this reply then moves the counter to 2.
            fragment.currentPage++;
            QaQuestionList questionList = fragment.gson.fromJson(response, QaQuestionList.class);
            // New items are appended only when a list already exists; otherwise the new page
            // becomes the whole list.
            if (fragment.questionList != null && fragment.questionList.getData() != null && fragment.questionList.getData().getData() != null) {
                if (questionList.getData() != null && questionList.getData().getData() != null) {
                    fragment.questionList.getData().getData().addAll(questionList.getData().getData());
                }
            } else {
                fragment.questionList = questionList;
            }

            if (questionList.getData() == null || questionList.getData().getData() == null || questionList.getData().getData().size() < fragment.pageSize) {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);//不可以加载更多
            } else {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
            }
        }

        // The adapter gets the fragment's list object itself, so later appends show after the next
        // notify.
        fragment.adapter.questionList = fragment.questionList;
        fragment.adapter.notifyDataSetChanged();
    }
}

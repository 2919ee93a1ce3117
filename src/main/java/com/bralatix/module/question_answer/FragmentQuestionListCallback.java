/*
 * Applies a question list response to QuestionMainFragment. pageMode 0 replaces the list and
 * resets currentPage to 1, while any other mode appends the new page and increments currentPage.
 * In both cases load-more is enabled only when the page just received holds at least pageSize
 * items. The adapter is then given the resulting list and redrawn. The loading dialog is hidden on
 * both success and error.
 */
package com.bralatix.module.question_answer;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionList;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.http.RequestCallback;

final class FragmentQuestionListCallback extends RequestCallback {
    private QuestionMainFragment fragment;
    /**
     * Zero means a pull-down refresh; any other value means a further page.
     */
    private int pageMode;

    FragmentQuestionListCallback(QuestionMainFragment fragment, Context context, int pageMode) {
        super(context);
        this.fragment = fragment;
        this.pageMode = pageMode;
    }

    @Override
    public final void onSuccess(String response) {
        LoadingDialogUtil.hideLoading();
        // This check comes after hiding the dialog, so the dialog still closes when the fragment's
        // views are no longer bound.
        if (fragment.mLayoutRecyclerviewRefresh == null) {
            return;
        }
        if (pageMode == 0) {
            fragment.currentPage = 1;
            //下拉刷新
            fragment.qaQuestionList = fragment.gson.fromJson(response, QaQuestionList.class);
            // Example: with pageSize 10, a first page of 10 items enables load-more, while a page
            // of 7 items or a missing data block disables it.
            if (fragment.qaQuestionList.getData() != null && fragment.qaQuestionList.getData().getData() != null &&
                    fragment.qaQuestionList.getData().getData().size() >= fragment.pageSize) {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
            } else {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
            }
        } else {
            //上啦加载更多
            fragment.currentPage++;
            QaQuestionList t = fragment.gson.fromJson(response, QaQuestionList.class);
            // With no existing list to extend, the new page becomes the whole list; otherwise its
            // items are appended after the current ones in order.
            if (fragment.qaQuestionList != null && fragment.qaQuestionList.getData() != null
                    && fragment.qaQuestionList.getData().getData() != null) {
                if (t.getData() != null && t.getData().getData() != null) {
                    fragment.qaQuestionList.getData().getData().addAll(t.getData().getData());
                }
            } else {
                fragment.qaQuestionList = t;
            }

            if (t.getData() != null && t.getData().getData() != null &&
                    t.getData().getData().size() >= fragment.pageSize) {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
            } else {
                fragment.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
            }
        }

        fragment.questionAdapter.questionList = fragment.qaQuestionList;
        fragment.questionAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(Request error) {
        LoadingDialogUtil.hideLoading();
    }
}

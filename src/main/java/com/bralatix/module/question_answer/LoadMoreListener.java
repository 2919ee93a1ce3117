/*
 * On a pull-up gesture, schedules the activity's load-more indicator to close after 1000 ms and
 * requests the page at pageIndex, which QuestionListCallback advances on success.
 */
package com.bralatix.module.question_answer;

final class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
    private QuestionMainActivity activity;

    LoadMoreListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        activity.mLayoutRecyclerviewRefresh.finishLoadmore(1000);
        activity.loadQuestions(activity.pageIndex);
    }
}

/*
 * On pull-down, schedules the activity's refresh indicator to close after 1000 ms, resets
 * pageIndex to 0 and reloads questions from the first page.
 */
package com.bralatix.module.question_answer;

final class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private QuestionMainActivity activity;

    RefreshListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        activity.mLayoutRecyclerviewRefresh.finishRefresh(1000);
        activity.pageIndex = 0;
        activity.loadQuestions(activity.pageIndex);
    }
}

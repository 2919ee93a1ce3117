package com.bralatix.module.question_answer;

/**
 * On load more, the next page is requested using the current pageIndex. The callback increments it
 * on success.
 */
final class LoadMoreListener implements com.scwang.smartrefresh.layout.d.a_2 {
    private QuestionMainActivity activity;

    LoadMoreListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.h layout) {
        activity.mLayoutRecyclerviewRefresh.c(1000);
        activity.loadQuestions(activity.pageIndex);
    }
}

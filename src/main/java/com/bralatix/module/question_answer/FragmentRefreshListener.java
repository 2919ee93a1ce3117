/*
 * On pull-down, schedules the refresh indicator to close after 1000 ms, resets currentPage to 0
 * and reloads the fragment's questions from the first page.
 */
package com.bralatix.module.question_answer;

final class FragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private QuestionMainFragment fragment;

    FragmentRefreshListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        fragment.mLayoutRecyclerviewRefresh.finishRefresh(1000);
        fragment.currentPage = 0;
        fragment.loadQuestions(fragment.currentPage);
    }
}

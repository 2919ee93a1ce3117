/*
 * On pull-to-refresh, this closes the header after 1000 ms, resets currentPage to 0 and calls
 * loadQuestions with 0, while MyQADataCallback sets the counter afterwards.
 */
package com.bralatix.module.question_answer;

final class MyQARefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
  private MyQAFragment fragment;

  MyQARefreshListener(MyQAFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    fragment.mLayoutRecyclerviewRefresh.finishRefresh(1000);
    fragment.currentPage = 0;
    fragment.loadQuestions(0);
  }
}

package com.bralatix.module.question_answer;

/**
 * Load-more requests the page held in currentPage; the callback increments it on success.
 */
final class MyQALoadMoreListener implements com.scwang.smartrefresh.layout.d.a_2 {
  private MyQAFragment fragment;

  MyQALoadMoreListener(MyQAFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void b(com.scwang.smartrefresh.layout.a.h refreshLayout) {
    fragment.mLayoutRecyclerviewRefresh.c(1000);
    fragment.loadQuestions(fragment.currentPage);
  }
}

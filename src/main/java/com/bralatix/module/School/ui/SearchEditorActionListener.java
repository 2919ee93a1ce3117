/*
 * When the keyboard's search action fires, hides the soft keyboard, copies the search box text
 * into the fragment's keyword and reloads courses with loadCourses(0). It returns true only for
 * that action, so other actions keep their default handling.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

  private SchoolFragment fragment;

  SearchEditorActionListener(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean consumed = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      //隐藏输入法
      InputMethodManager imm = (InputMethodManager) fragment.mEtSchoolSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      fragment.keyword = fragment.mEtSchoolSearch.getText().toString();
      fragment.loadCourses(0);
      // Returning true marks the search action as consumed, so the editor does not handle it
      // again.
      consumed = true;
    }
    return consumed;
  }
}

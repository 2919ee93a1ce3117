/*
 * When the search field loses focus, hides the soft keyboard and then the field itself. Any
 * exception thrown along the way is caught and ignored.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {

  private SchoolFragment fragment;

  SearchFocusChangeListener(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    // Gaining focus does nothing.
    if (!hasFocus) {
      try {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.mEtSchoolSearch.getWindowToken(), 0);
        fragment.mEtSchoolSearch.setVisibility(View.GONE);
      } catch (Exception e) {
      }
    }
  }
}

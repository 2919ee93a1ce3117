/*
 * Re-runs the course search on every text edit. Each change copies the search text into keyword
 * and calls loadCourses(0), and mLlSchoolSearch is hidden once the text is non-empty.
 */
package com.bralatix.module.School.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

  private SchoolFragment fragment;

  SearchTextWatcher(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Clearing the text does not show the layout again.
    if (!s.toString().equals("")) {
      fragment.mLlSchoolSearch.setVisibility(View.GONE);
    }
    fragment.keyword = fragment.mEtSchoolSearch.getText().toString();
    fragment.loadCourses(0);
  }
}

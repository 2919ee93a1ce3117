/*
 * Connects ButterKnife's binding call to RecordReportActivity: it casts the target and returns a
 * RecordReportActivityBinding built from the finder and source, which serves as the Unbinder.
 */
package com.bralatix.module.NewCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordReportActivity_ViewBinder implements ViewBinder {
  @Override public final Unbinder bind(Finder finder, Object target, Object source) {
    RecordReportActivity activity = (RecordReportActivity) target;
    return new RecordReportActivityBinding<>(activity, finder, source);
  }
}

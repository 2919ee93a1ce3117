/*
 * Supplies the ButterKnife binder for NewInformationFragment by returning an
 * InformationFragmentBinding built from the target, finder and source.
 */
package com.bralatix.MyInformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewInformationFragment_ViewBinder implements ViewBinder<NewInformationFragment> {
  @Override public Unbinder bind(Finder finder, NewInformationFragment target, Object source) {
    return new InformationFragmentBinding<>(target, finder, source);
  }
}

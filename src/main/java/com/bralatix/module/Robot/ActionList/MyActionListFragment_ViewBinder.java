/*
 * Creates a MyActionListFragment_ViewBinding for target and source and returns it as the Unbinder
 * used to release the bindings.
 */
package com.bralatix.module.Robot.ActionList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyActionListFragment_ViewBinder implements ViewBinder<MyActionListFragment> {
  @Override public Unbinder bind(Finder finder, MyActionListFragment target, Object source) {
    return new MyActionListFragment_ViewBinding<>(target, finder, source);
  }
}

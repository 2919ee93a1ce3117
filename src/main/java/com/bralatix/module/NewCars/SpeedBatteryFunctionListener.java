/*
 * Passes FunctionListAdapter actions on to the fragment's itemListener. The listener is read on
 * each call, and an action is dropped when no listener is set.
 */
package com.bralatix.module.NewCars;

import com.bralatix.module.NewCars.Adapter.FunctionListAdapter;

final class SpeedBatteryFunctionListener implements FunctionListAdapter.OnActionListener {
  private SpeedBatteryFragment fragment;

  SpeedBatteryFunctionListener(SpeedBatteryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAction() {
    if (fragment.itemListener != null) {
      fragment.itemListener.onAction();
    }
  }
}

/*
 * Runnable that marks an OuterCircle2View's pending tap as over and clears its selection. If a
 * listener is set, it reports a left long press for touchZone 1 or a right long press for
 * touchZone 2. Any other zone reports nothing.
 */
package com.bralatix.module.Cars.PassionMode;

import android.view.MotionEvent;

final class OuterCircle2TouchTask implements Runnable {

  private OuterCircle2View circleView;

  private MotionEvent event;

  OuterCircle2TouchTask(OuterCircle2View outerCircle2View, MotionEvent event) {
    this.circleView = outerCircle2View;
    this.event = event;
  }

  @Override
  public final void run() {
    circleView.isTap = false;
    circleView.clearSelection();
    // 按触摸区域分发长按事件
    if (null != circleView.listener) {
      if (circleView.touchZone == 1) {
        circleView.listener.onLeftLongPress(event);
      } else if (circleView.touchZone == 2) {
        circleView.listener.onRightLongPress(event);
      }
    }
  }
}

/*
 * Runnable that marks an OuterCircle1View's pending tap as over and clears its selection. If a
 * listener is set, it reports a left long press for touchZone 1 or a right long press for
 * touchZone 2. Any other zone reports nothing.
 */
package com.bralatix.module.Cars.PassionMode;

import android.view.MotionEvent;

final class OuterCircle1TouchTask implements Runnable {

  private OuterCircle1View circleView;

  private MotionEvent event;

  OuterCircle1TouchTask(OuterCircle1View outerCircle1View, MotionEvent event) {
    this.circleView = outerCircle1View;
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

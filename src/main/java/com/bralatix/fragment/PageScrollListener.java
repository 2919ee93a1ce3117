/*
 * Reacts to tab selection by updating the status bar, recording the tab and, when it changed,
 * sliding the logo image under the new tab. All state is reached through the task's activity.
 * previousTab is updated on every call, so the next selection is compared against it.
 */
package com.bralatix.fragment;

import android.animation.ValueAnimator;

import com.bralatix.eventbus.UpdateUnReadMessage;

import org.greenrobot.eventbus.EventBus;

final class PageScrollListener extends FragmentTabSwitcher.TabSelectListener {

  /**
   * Asynchronous task for initialize fragments response to this listener.
   */
  final InitFragmentsTask initTask;

  /**
   * Register listener respond to {@link InitFragmentsTask} instance.
   *
   * @param initFragmentsTask {@link InitFragmentsTask} instance response to this listener.
   */
  PageScrollListener(InitFragmentsTask initFragmentsTask) {
    super();
    initTask = initFragmentsTask;
  }

  @Override
  public final void onTabSelected(int position) {
    initTask.activity.updateStatusBar(position);
    initTask.activity.selectedTab = position;
    // Reselecting the same tab skips the animation; a running animator is cancelled first, so two
    // animators never drive the logo.
    if (initTask.activity.selectedTab - initTask.activity.previousTab != 0) {
      if (initTask.activity.titleAnimator != null) {
        initTask.activity.titleAnimator.cancel();
      }
      initTask.activity.animateTabSwitch(initTask.activity.previousTab, initTask.activity.selectedTab);
      // The target x centres the logo in its slot: with screenWidth 1080, tabSlotCount 5,
      // logoWidth 80 and tab 2, it is 216*2 + (216-80)/2 = 500.
      initTask.activity.titleAnimator = ValueAnimator.ofFloat(initTask.activity.logoImage.getX(),
              initTask.activity.screenWidth / initTask.activity.tabSlotCount * initTask.activity.selectedTab
                      + (initTask.activity.screenWidth / initTask.activity.tabSlotCount - initTask.activity.logoWidth) / 2);
      initTask.activity.titleAnimator.setTarget(initTask.activity.logoImage);
      initTask.activity.titleAnimator.setDuration(initTask.activity.animationDuration);
      initTask.activity.titleAnimator.addUpdateListener(new NestedHeaderAnimatorListener(this));
      initTask.activity.titleAnimator.start();
    }
    initTask.activity.previousTab = initTask.activity.selectedTab;
    if (initTask.activity.selectedTab == 0) {
      // This sits outside the change check, so it is posted even when tab 0 is reselected.
      EventBus.getDefault().post(new UpdateUnReadMessage(7));
    }
  }
}

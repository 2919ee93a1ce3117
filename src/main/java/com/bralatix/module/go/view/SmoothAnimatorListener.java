/*
 * Reports the end of a SmoothImageView animation: type 1 first calls
 * SmoothImageView.resetAnimation, and every type is then passed to the view's callback when one is
 * set.
 */
package com.bralatix.module.go.view;

import android.animation.Animator;

class SmoothAnimatorListener implements Animator.AnimatorListener {
  private SmoothImageView imageView;
  private int animationType;

  SmoothAnimatorListener(SmoothImageView imageView, int animationType) {
    this.imageView = imageView;
    this.animationType = animationType;
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (animationType == 1) {
      SmoothImageView.resetAnimation(imageView);
    }
    if (imageView.callback != null) {
      imageView.callback.onStateChanged(animationType);
    }
  }

  /**
   * A cancelled animator still reaches onAnimationEnd, so the callback fires then as well.
   */
  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}

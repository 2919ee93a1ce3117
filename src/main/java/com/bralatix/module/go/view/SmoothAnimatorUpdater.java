/*
 * Copies each frame's animated values into the view's animation state and redraws the view and the
 * whole window.
 */
package com.bralatix.module.go.view;

import android.animation.ValueAnimator;
import android.app.Activity;

class SmoothAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
  private SmoothImageView smoothImageView;

  SmoothAnimatorUpdater(SmoothImageView smoothImageView) {
    this.smoothImageView = smoothImageView;
  }

  @Override
  public synchronized void onAnimationUpdate(ValueAnimator animation) {
    // The animator must hold float properties named scale, left, top, width and height and an
    // integer alpha; a missing name yields null and unboxing it throws.
    smoothImageView.animState.scale = ((Float) animation.getAnimatedValue("scale"));
    smoothImageView.animState.rect.left = ((Float) animation.getAnimatedValue("left"));
    smoothImageView.animState.rect.top = ((Float) animation.getAnimatedValue("top"));
    smoothImageView.animState.rect.width = ((Float) animation.getAnimatedValue("width"));
    smoothImageView.animState.rect.height = ((Float) animation.getAnimatedValue("height"));
    smoothImageView.alpha = (Integer) animation.getAnimatedValue("alpha");
    // The cast that follows needs the view's context to be an Activity.
    smoothImageView.invalidate();
    ((Activity) smoothImageView.getContext()).getWindow().getDecorView().invalidate();
  }
}

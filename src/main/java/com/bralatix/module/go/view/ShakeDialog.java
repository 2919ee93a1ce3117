/*
 * Shows the daily shake popup and rocks its icon until told to stop. onCreateView inflates the
 * layout and keeps the icon, startShake starts the rocking and a background wait, and finishShake
 * sets the flag that the wait polls before it dismisses the dialog. Entry and exit animations are
 * set each time before showing.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;

/**
 * 摇一摇的dialog
 */
public final class ShakeDialog extends com.flyco.dialog.widget.base.BaseDialog {
  /**
   * Written by finishShake and polled by ShakeWaitTask from a pool thread.
   */
  boolean shakeFinished = false;
  private com.flyco.animation.BaseAnimatorSet inAnim, outAnim;
  public ImageView shakeIcon;

  public ShakeDialog(Context context) {
    super(context);
    inAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
    outAnim = new com.flyco.animation.FadeExit.FadeExit();
  }

  public void finishShake() {
    shakeFinished = true;
  }

  @Override
  public View onCreateView() {
    widthScale(0.8f);
    View view = View.inflate(mContext, R.layout.dialog_game_shake, null);
    ViewStub stub = (ViewStub) view.findViewById(R.id.vs_shake);
    stub.inflate();
    TextView title = (TextView) view.findViewById(R.id.tv_shake_title);
    title.setText(mContext.getString(R.string.game_shake_daily));
    shakeIcon = (ImageView) view.findViewById(R.id.iv_shake_icon);

    return view;
  }

  public void startShake() {
    // Swings between 0 and -60 degrees about the icon's centre, 200 ms each way, reversing until
    // cleared; shakeIcon must already be set by onCreateView.
    RotateAnimation rotateAnimation = new RotateAnimation(0, -60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(200);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    rotateAnimation.setRepeatMode(Animation.REVERSE);
    shakeIcon.startAnimation(rotateAnimation);
    // Runs on the thread pool so the polling does not hold up tasks on AsyncTask's default serial
    // executor.
    new ShakeWaitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override
  public void setUiBeforShow() {
    showAnim(inAnim);
    dismissAnim(outAnim);
  }

  @Override
  public void show() {
    super.show();
  }
}

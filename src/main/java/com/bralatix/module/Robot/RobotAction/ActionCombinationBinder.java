/*
 * Binds ActionCombinationActivity's views. The constructor looks up each required view by id,
 * casts it into the matching activity field and, for the four buttons, attaches a debouncing
 * listener that forwards to the activity's onClick. unbind reverses this by nulling every field
 * and detaching the listeners, and it can succeed only once.
 */
package com.bralatix.module.Robot.RobotAction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.ScaleView.HorizontalScaleScrollView;
import com.bralatix.ble.R;

public final class ActionCombinationBinder<T extends ActionCombinationActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws IllegalStateException.
   */
  private T target;

  /**
   * Button views are kept here so unbind can remove their click listeners after the activity
   * fields are cleared.
   */
  private View previewView;

  private View leftHandView;

  private View rightHandView;

  private View scooterView;

  public ActionCombinationBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type fails here, and the description string names the
    // field in that error.
    target.mScaleView = finder.findRequiredViewAsType(source, R.id.view_scale, "field 'mScaleView'", HorizontalScaleScrollView.class);
    target.mActionTitleTv = finder.findRequiredViewAsType(source, R.id.tv_action_title, "field 'mActionTitleTv'", TextView.class);
    // Preview, left hand, right hand and scooter each get their own listener class, but all four
    // call the same activity onClick, which switches on the view id.
    previewView = finder.findRequiredView(source, R.id.btn_preview, "field 'mPreviewBtn' and method 'onClick'");
    target.mPreviewBtn = finder.castView(previewView, R.id.btn_preview, "field 'mPreviewBtn'", Button.class);
    previewView.setOnClickListener(new PreviewClickListener(target));
    target.mActionRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview_action, "field 'mActionRecyclerview'", RecyclerView.class);
    leftHandView = finder.findRequiredView(source, R.id.btn_left_hand, "field 'mLeftHandBtn' and method 'onClick'");
    target.mLeftHandBtn = finder.castView(leftHandView, R.id.btn_left_hand, "field 'mLeftHandBtn'", ImageButton.class);
    leftHandView.setOnClickListener(new LeftHandClickListener(target));
    rightHandView = finder.findRequiredView(source, R.id.btn_right_hand, "field 'mRightHandBtn' and method 'onClick'");
    target.mRightHandBtn = finder.castView(rightHandView, R.id.btn_right_hand, "field 'mRightHandBtn'", ImageButton.class);
    rightHandView.setOnClickListener(new RightHandClickListener(target));
    scooterView = finder.findRequiredView(source, R.id.btn_scooter, "field 'mScooterBtn' and method 'onClick'");
    target.mScooterBtn = finder.castView(scooterView, R.id.btn_scooter, "field 'mScooterBtn'", ImageButton.class);
    scooterView.setOnClickListener(new ScooterClickListener(target));
  }

  @Override
  public void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScaleView = null;
    target.mActionTitleTv = null;
    target.mPreviewBtn = null;
    target.mActionRecyclerview = null;
    target.mLeftHandBtn = null;
    target.mRightHandBtn = null;
    target.mScooterBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    previewView.setOnClickListener(null);
    previewView = null;
    leftHandView.setOnClickListener(null);
    leftHandView = null;
    rightHandView.setOnClickListener(null);
    rightHandView = null;
    scooterView.setOnClickListener(null);
    scooterView = null;

    this.target = null;
  }
}

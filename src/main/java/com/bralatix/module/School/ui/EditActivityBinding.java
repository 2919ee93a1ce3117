/*
 * Binds EditActivity's views from its layout through Butter Knife's Finder and later releases
 * them. The constructor looks up each required view by id and stores it in the activity's fields.
 * It gives the close and other buttons debounced listeners that both call onViewClicked with the
 * clicked view. unbind reverses all of this, and it may run only once.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.X5WebView;

public final class EditActivityBinding<T extends EditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the already-cleared state.
   */
  private T target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View closeButtonView;

  private View otherButtonView;

  public EditActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, quoting this description in
    // its message; castView then checks that the view is an ImageButton.
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new EditCloseClickListener(target));
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", TextView.class);
    otherButtonView = view;
    view.setOnClickListener(new EditOtherClickListener(target));
    target.mLinearLayout1 = finder.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLinearLayout1'", RelativeLayout.class);
    target.mWvSchoolEdit = finder.findRequiredViewAsType(source, R.id.wv_school_edit, "field 'mWvSchoolEdit'", X5WebView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call stops here, because the view fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mOtherButton = null;
    target.mLinearLayout1 = null;
    target.mWvSchoolEdit = null;
    target.mProgressLayout = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;

    this.target = null;
  }
}

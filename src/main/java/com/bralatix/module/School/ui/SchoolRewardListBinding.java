/*
 * Binds SchoolRewardListActivity's back view, other button, pull-to-refresh list and progress
 * overlay through Butter Knife's Finder. The back view and the other button get debounced
 * listeners that call onViewClicked with the clicked view. unbind nulls the four fields, detaches
 * both listeners and clears target, after which another unbind throws.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;

public final class SchoolRewardListBinding<T extends SchoolRewardListActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private T target;

  /**
   * Held so unbind can remove the listener after nulling mToback.
   */
  private View tobackView;

  private View otherButtonView;

  public SchoolRewardListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back control is a LinearLayout, not a button, yet it gets the same click routing.
    view = finder.findRequiredView(source, R.id.toback, "field 'mToback' and method 'onViewClicked'");
    target.mToback = finder.castView(view, R.id.toback, "field 'mToback'", LinearLayout.class);
    tobackView = view;
    view.setOnClickListener(new RewardListBackClickListener(target));
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", ImageButton.class);
    otherButtonView = view;
    view.setOnClickListener(new RewardListOtherClickListener(target));
    target.mListV = finder.findRequiredViewAsType(source, R.id.listV, "field 'mListV'", PullToRefreshListView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToback = null;
    target.mOtherButton = null;
    target.mListV = null;
    target.mProgressLayout = null;

    // Listeners are detached through the stored views because the activity's fields were nulled
    // above.
    tobackView.setOnClickListener(null);
    tobackView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;

    this.target = null;
  }
}

/*
 * ButterKnife-style view binding for RoutesRewardListActivity. The constructor looks up the back
 * and other buttons, the list and the progress layout, and stores them in the activity's fields.
 * It also sends both button clicks through debouncing listeners to onViewClicked. unbind reverses
 * this, and the two click views are kept here so their listeners can be removed then.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.ble.R;

public final class RoutesRewardListBinding<T extends RoutesRewardListActivity> implements Unbinder {
  private T target;

  private View toBackView;

  private View otherButtonView;

  public RoutesRewardListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so each
    // of these four views must exist in the layout.
    view = finder.findRequiredView(source, R.id.toback, "field 'mToback' and method 'onViewClicked'");
    target.mToback = finder.castView(view, R.id.toback, "field 'mToback'", LinearLayout.class);
    toBackView = view;
    view.setOnClickListener(new ToBackClickListener(target));
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", ImageButton.class);
    otherButtonView = view;
    view.setOnClickListener(new OtherButtonClickListener(target));
    target.mListV = finder.findRequiredViewAsType(source, R.id.listV, "field 'mListV'", PullToRefreshListView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToback = null;
    target.mOtherButton = null;
    target.mListV = null;
    target.mProgressLayout = null;

    toBackView.setOnClickListener(null);
    toBackView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;

    this.target = null;
  }
}

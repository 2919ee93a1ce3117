/*
 * Connects the views of an ActivityActivity layout to that screen's fields and click handlers, in
 * the style of Butter Knife bindings. The constructor finds each required view by id through the
 * Finder and stores the typed view on the target. Clickable views are also kept in fields here and
 * get a debouncing listener that forwards to the target's onViewClicked. unbind reverses this: it
 * nulls the target's fields, detaches every listener and drops the held views, so it can run only
 * once.
 */
package com.bralatix.module.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ActivityBinding<T extends ActivityActivity> implements Unbinder {
  private T target;

  private View backView;

  private View activityTabView;

  private View clubTabView;

  private View myActivityTabView;

  /**
   * The add button has no field on the target, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View addView;

  public ActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Butter Knife throws when the id is missing from the layout, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onViewClicked'");
    target.tvActivity = finder.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    activityTabView = view;
    view.setOnClickListener(new ActivityTabClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_club, "field 'tvClub' and method 'onViewClicked'");
    target.tvClub = finder.castView(view, R.id.tv_club, "field 'tvClub'", TextView.class);
    clubTabView = view;
    view.setOnClickListener(new ClubTabClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_my_activity, "field 'tvMyActivity' and method 'onViewClicked'");
    target.tvMyActivity = finder.castView(view, R.id.tv_my_activity, "field 'tvMyActivity'", TextView.class);
    myActivityTabView = view;
    view.setOnClickListener(new MyActivityTabClickListener(target));
    // The pager only gets a typed field and no listener, so no view is kept for it here.
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.addBtn, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new AddActivityClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.tvActivity = null;
    target.tvClub = null;
    target.tvMyActivity = null;
    target.viewpager = null;

    backView.setOnClickListener(null);
    backView = null;
    activityTabView.setOnClickListener(null);
    activityTabView = null;
    clubTabView.setOnClickListener(null);
    clubTabView = null;
    myActivityTabView.setOnClickListener(null);
    myActivityTabView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}

/*
 * Performs ButterKnife-style binding for RobotActivity. The constructor looks up six required
 * views in source and stores four of them, the LinearLayouts, into the activity's fields. Each of
 * the six gets a debounced listener that forwards to RobotActivity.onClick. The binder keeps its
 * own references to those views so that unbind can detach the listeners, null the activity fields
 * and drop the target; a second unbind throws.
 */
package com.bralatix.module.Robot;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class RobotActivityUnbinder<T extends RobotActivity>
  implements Unbinder {
  private View backButtonView;
  private View danceView;
  private View settingButtonView;
  private View showView;
  private View storyView;
  private View teachView;
  private T target;

  public RobotActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // The quoted text names the field and method in the error raised if the layout lacks this id.
    View view = finder.findRequiredView(source, R.id.llayout_story, "field 'llayoutStory' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before the activity field is assigned.
    target.llayoutStory = finder.castView(view, R.id.llayout_story, "field 'llayoutStory'", LinearLayout.class);
    this.storyView = view;
    view.setOnClickListener(new StoryClickListener(target));
    view = finder.findRequiredView(source, R.id.llayout_show, "field 'llayoutShow' and method 'onClick'");
    target.llayoutShow = finder.castView(view, R.id.llayout_show, "field 'llayoutShow'", LinearLayout.class);
    this.showView = view;
    view.setOnClickListener(new ShowClickListener(target));
    view = finder.findRequiredView(source, R.id.llayout_dance, "field 'llayoutDance' and method 'onClick'");
    target.llayoutDance = finder.castView(view, R.id.llayout_dance, "field 'llayoutDance'", LinearLayout.class);
    this.danceView = view;
    view.setOnClickListener(new DanceClickListener(target));
    view = finder.findRequiredView(source, R.id.llayout_teach, "field 'llayoutTeach' and method 'onClick'");
    target.llayoutTeach = finder.castView(view, R.id.llayout_teach, "field 'llayoutTeach'", LinearLayout.class);
    this.teachView = view;
    view.setOnClickListener(new TeachClickListener(target));
    // The back and setting buttons only get listeners; the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.backImageButton, "method 'onClick'");
    this.backButtonView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = finder.findRequiredView(source, R.id.settingImageButton, "method 'onClick'");
    this.settingButtonView = view;
    view.setOnClickListener(new SettingClickListener(target));
  }

  public final void unbind() {
    T activity = this.target;
    // A null target means unbind has already run, so a repeat call fails here instead of on the
    // nulled views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity.llayoutStory = null;
    activity.llayoutShow = null;
    activity.llayoutDance = null;
    activity.llayoutTeach = null;
    // Clearing the listeners means the views no longer reference listeners that hold the activity.
    this.storyView.setOnClickListener(null);
    this.storyView = null;
    this.showView.setOnClickListener(null);
    this.showView = null;
    this.danceView.setOnClickListener(null);
    this.danceView = null;
    this.teachView.setOnClickListener(null);
    this.teachView = null;
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
    this.settingButtonView.setOnClickListener(null);
    this.settingButtonView = null;
    this.target = null;
  }
}

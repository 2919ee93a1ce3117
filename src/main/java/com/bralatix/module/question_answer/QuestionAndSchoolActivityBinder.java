/*
 * Binds QusetionAndSchoolActivity's title bar, ViewPager and two tab rows from a source. It
 * attaches debounced listeners to the close button, the other button and both tab layouts, and
 * each of those listeners forwards the view to the activity's onViewClicked. The binder holds its
 * own references to those four clickable views so that unbind can detach their listeners after
 * clearing the activity's fields. The constructor binds once; unbind reverses it and throws if it
 * is called again.
 */
package com.bralatix.module.question_answer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class QuestionAndSchoolActivityBinder<T extends QusetionAndSchoolActivity> implements Unbinder {
  private T target;

  /**
   * These four copies of the clickable views remain after unbind has nulled target's fields, so
   * their listeners can still be removed.
   */
  private View closeView;

  private View otherButtonView;

  private View questionTabView;

  private View schoolTabView;

  public QuestionAndSchoolActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView then
    // checks the view's type before assignment.
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
    target.titleTx = finder.findRequiredViewAsType(source, R.id.titleTx, "field 'titleTx'", TextView.class);
    view = finder.findRequiredView(source, R.id.otherButton, "field 'otherButton' and method 'onViewClicked'");
    target.otherButton = finder.castView(view, R.id.otherButton, "field 'otherButton'", TextView.class);
    otherButtonView = view;
    view.setOnClickListener(new OtherButtonClickListener(target));
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // viewQuestion and viewSchool stay plain View fields, bound with no cast and no listener.
    target.viewQuestion = finder.findRequiredView(source, R.id.view_question, "field 'viewQuestion'");
    view = finder.findRequiredView(source, R.id.llayout_question, "field 'llayoutQuestion' and method 'onViewClicked'");
    target.llayoutQuestion = finder.castView(view, R.id.llayout_question, "field 'llayoutQuestion'", LinearLayout.class);
    questionTabView = view;
    view.setOnClickListener(new QuestionTabClickListener(target));
    target.viewSchool = finder.findRequiredView(source, R.id.view_school, "field 'viewSchool'");
    view = finder.findRequiredView(source, R.id.llayout_school, "field 'llayoutSchool' and method 'onViewClicked'");
    target.llayoutSchool = finder.castView(view, R.id.llayout_school, "field 'llayoutSchool'", LinearLayout.class);
    schoolTabView = view;
    view.setOnClickListener(new SchoolTabClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first, and the binder's own copies still reach the views for listener
    // removal below.
    target.closeBtn = null;
    target.titleTx = null;
    target.otherButton = null;
    target.viewPager = null;
    target.viewQuestion = null;
    target.llayoutQuestion = null;
    target.viewSchool = null;
    target.llayoutSchool = null;

    closeView.setOnClickListener(null);
    closeView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;
    questionTabView.setOnClickListener(null);
    questionTabView = null;
    schoolTabView.setOnClickListener(null);
    schoolTabView = null;

    // Nulling target makes any later unbind throw.
    this.target = null;
  }
}

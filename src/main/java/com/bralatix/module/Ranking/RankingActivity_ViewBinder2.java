/*
 * Binds RankingActivity's two tab headers, their indicator views and the ViewPager from a view
 * source, and sends each header's click to the activity's onClick through a debouncing listener.
 * The constructor does every lookup and keeps the two clickable headers in gradeView and
 * mileageView. unbind later uses those references to detach the listeners, then clears every bound
 * field and the target. It may run only once.
 */
package com.bralatix.module.Ranking;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class RankingActivity_ViewBinder2<T extends RankingActivity>  implements Unbinder
 {
  private T target;
  /**
   * Held only so unbind can remove the click listener that was put on the grade header.
   */
  private View gradeView;
  private View mileageView;
  public RankingActivity_ViewBinder2(final T target, final Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewRankingGrade = finder.findRequiredView(source, R.id.view_ranking_grade, "field 'viewRankingGrade'");
    view = finder.findRequiredView(source, R.id.llayout_ranking_grade, "field 'llayoutRankingGrade' and method 'onClick'");
    target.llayoutRankingGrade = finder.castView(view, R.id.llayout_ranking_grade, "field 'llayoutRankingGrade'", LinearLayout.class);
    gradeView = view;
    view.setOnClickListener(new RankingGradeClickListener(target));
    target.viewRankingMileage = finder.findRequiredView(source, R.id.view_ranking_mileage, "field 'viewRankingMileage'");
    view = finder.findRequiredView(source, R.id.llayout_ranking_mileage, "field 'llayoutRankingMileage' and method 'onClick'");
    target.llayoutRankingMileage = finder.castView(view, R.id.llayout_ranking_mileage, "field 'llayoutRankingMileage'", LinearLayout.class);
    mileageView = view;
    view.setOnClickListener(new RankingMileageClickListener(target));
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
   public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewRankingGrade = null;
    target.llayoutRankingGrade = null;
    target.viewRankingMileage = null;
    target.llayoutRankingMileage = null;
    target.viewPager = null;

    gradeView.setOnClickListener(null);
    gradeView = null;
    mileageView.setOnClickListener(null);
    mileageView = null;

    this.target = null;
  }
}

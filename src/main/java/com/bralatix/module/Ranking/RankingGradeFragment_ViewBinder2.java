/*
 * Binds RankingGradeFragment's three top-ranked head views, their name labels, the top card and
 * the ViewPager, looking each one up by id and casting it to its expected type. Only fields are
 * bound here, with no listeners, so unbind just nulls those eight fields and then the target. A
 * second unbind throws because target is already null.
 */
package com.bralatix.module.Ranking;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

public final class RankingGradeFragment_ViewBinder2<T extends RankingGradeFragment>
    implements Unbinder {
  private T target;
  public RankingGradeFragment_ViewBinder2(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails when the id is missing or the view has another type, so the
    // layout must contain all eight views.
    target.viewHeadTop2 = finder.findRequiredViewAsType(source, R.id.view_head_top_2, "field 'viewHeadTop2'", UserHeadRelativelayout.class);
    target.tvNameTop2 = finder.findRequiredViewAsType(source, R.id.tv_name_top_2, "field 'tvNameTop2'", TextView.class);
    target.viewHeadTop1 = finder.findRequiredViewAsType(source, R.id.view_head_top_1, "field 'viewHeadTop1'", UserHeadRelativelayout.class);
    target.tvNameTop1 = finder.findRequiredViewAsType(source, R.id.tv_name_top_1, "field 'tvNameTop1'", TextView.class);
    target.viewHeadTop3 = finder.findRequiredViewAsType(source, R.id.view_head_top_3, "field 'viewHeadTop3'", UserHeadRelativelayout.class);
    target.tvNameTop3 = finder.findRequiredViewAsType(source, R.id.tv_name_top_3, "field 'tvNameTop3'", TextView.class);
    target.cardViewTop = finder.findRequiredViewAsType(source, R.id.cardView_top, "field 'cardViewTop'", CardView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
   public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewHeadTop2 = null;
    target.tvNameTop2 = null;
    target.viewHeadTop1 = null;
    target.tvNameTop1 = null;
    target.viewHeadTop3 = null;
    target.tvNameTop3 = null;
    target.cardViewTop = null;
    target.viewPager = null;

    // Clearing target last is what makes a repeated unbind reach the IllegalStateException above.
    this.target = null;
  }
}

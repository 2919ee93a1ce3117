/*
 * Looks up the ranking fragment's views by id, stores them in its fields, and wires the car type,
 * area and time type rows to onViewClicked through debounced click listeners. unbind undoes this:
 * it sets the view fields to null, removes the row listeners and drops the target. Because of
 * that, each constructor call allows exactly one unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.bralatix.module.Ranking;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

public final class RankingMileageFragmentBinder<T extends RankingMileageFragment> implements Unbinder {
  private T target;

  /**
   * Kept only so unbind can detach the click listener, since the fragment has no field for these
   * rows.
   */
  private View carTypeView;

  private View areaView;

  private View timeTypeView;

  /**
   * Finder searches source for each id; the required lookups throw if an id is missing, and the
   * quoted text names the field or method in the error message.
   */
  public RankingMileageFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewHead = finder.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", UserHeadRelativelayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRankings = finder.findRequiredViewAsType(source, R.id.tv_rankings, "field 'tvRankings'", TextView.class);
    target.tvRankingsGrade = finder.findRequiredViewAsType(source, R.id.tv_rankings_grade, "field 'tvRankingsGrade'", TextView.class);
    target.tvRankingsGradeName = finder.findRequiredViewAsType(source, R.id.tv_rankings_grade_name, "field 'tvRankingsGradeName'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTimeType = finder.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    target.recyclerViewRank = finder.findRequiredViewAsType(source, R.id.recyclerView_rank, "field 'recyclerViewRank'", RecyclerView.class);
    target.cardViewTop = finder.findRequiredViewAsType(source, R.id.cardView_top, "field 'cardViewTop'", CardView.class);
    // Each row gets its own listener, but all of them call the same onViewClicked, which tells
    // them apart by the clicked view.
    carTypeView = finder.findRequiredView(source, R.id.llayout_car_type, "method 'onViewClicked'");
    carTypeView.setOnClickListener(new CarTypeClickListener(target));
    areaView = finder.findRequiredView(source, R.id.llayout_area, "method 'onViewClicked'");
    areaView.setOnClickListener(new AreaClickListener(target));
    timeTypeView = finder.findRequiredView(source, R.id.llayout_time_type, "method 'onViewClicked'");
    timeTypeView.setOnClickListener(new TimeTypeClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is set to null at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewHead = null;
    target.tvName = null;
    target.tvRankings = null;
    target.tvRankingsGrade = null;
    target.tvRankingsGradeName = null;
    target.tvCarType = null;
    target.tvArea = null;
    target.tvTimeType = null;
    target.recyclerViewRank = null;
    target.cardViewTop = null;

    // Listeners come off before the references are dropped, so the rows stop holding the fragment
    // through their listeners.
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    timeTypeView.setOnClickListener(null);
    timeTypeView = null;

    this.target = null;
  }
}

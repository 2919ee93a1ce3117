/*
 * Binds the ten views of one grade-ranking row into a RankingGradeAdapter.ViewHolder. These are
 * the rank number and title, the car type text and its container, the user head, name, mileage,
 * energy, a rank image and a rating bar. The constructor resolves every view from the row source
 * with type checks. unbind nulls them and the target, and throws if it is called a second time.
 */
package com.bralatix.module.Ranking;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

public final class RankingGradeViewHolder_ViewBinder<T extends RankingGradeAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private T target;
  public RankingGradeViewHolder_ViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvRanking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.llayoutCarType = finder.findRequiredViewAsType(source, R.id.llayout_car_type, "field 'llayoutCarType'", LinearLayout.class);
    target.viewHead = finder.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", UserHeadRelativelayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMileage = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvEnergy = finder.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    // The rank image is a Fresco SimpleDraweeView, not a plain ImageView, so the row layout must
    // declare that type for the cast to pass.
    target.ivRanking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'ivRanking'", SimpleDraweeView.class);
    target.tvRankingTitle = finder.findRequiredViewAsType(source, R.id.tv_ranking_title, "field 'tvRankingTitle'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
   public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvRanking = null;
    target.tvCarType = null;
    target.llayoutCarType = null;
    target.viewHead = null;
    target.tvName = null;
    target.tvMileage = null;
    target.tvEnergy = null;
    target.ivRanking = null;
    target.tvRankingTitle = null;
    target.ratingBar = null;

    this.target = null;
  }
}

/*
 * Binds the four required views of a ClubJoinedAdapter.ViewHolder row through the ButterKnife
 * Finder: the layout, club image, message text and club name. unbind() nulls them along with its
 * own holder reference. A missing or wrongly typed view fails at construction, and a second
 * unbind() throws IllegalStateException.
 */
package com.bralatix.module.Club;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.ble.R;

public final class ClubJoinedViewHolderBinder<T extends ClubJoinedAdapter.ViewHolder> implements Unbinder {
  private T target;

  public ClubJoinedViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.llayout = finder.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.ivClub = finder.findRequiredViewAsType(source, R.id.iv_club, "field 'ivClub'", SimpleDraweeView.class);
    target.tvClubMessage = finder.findRequiredViewAsType(source, R.id.tv_club_message, "field 'tvClubMessage'", TextView.class);
    target.tvClub = finder.findRequiredViewAsType(source, R.id.tv_club, "field 'tvClub'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayout = null;
    target.ivClub = null;
    target.tvClubMessage = null;
    target.tvClub = null;

    this.target = null;
  }
}

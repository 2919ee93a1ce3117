/*
 * Binds three required views of a ClubFragment by resource id through the ButterKnife Finder: the
 * recycler list, the pager and the unapproved-member notice. unbind() nulls them and the fragment
 * reference, and a second unbind() throws IllegalStateException.
 */
package com.bralatix.module.Club;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class ClubFragmentBinder<T extends ClubFragment> implements Unbinder {
  private T target;

  public ClubFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the view is absent from source or has a different type.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUnapproveClubMessage = finder.findRequiredViewAsType(source, R.id.tv_unapprove_club_message, "field 'tvUnapproveClubMessage'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.viewPager = null;
    target.tvUnapproveClubMessage = null;

    this.target = null;
  }
}

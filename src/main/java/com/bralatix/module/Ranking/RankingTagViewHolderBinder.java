/*
 * Binds a tag section's type label and FlowLayout into ViewHolderTag, and sets both back to null
 * in unbind.
 */
package com.bralatix.module.Ranking;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.FlowLayout;

public final class RankingTagViewHolderBinder<T extends RankingMileageFragment.ViewHolderTag> implements Unbinder {
  private T target;

  public RankingTagViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout_type, "field 'mFlowLayout'", FlowLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvType = null;
    target.mFlowLayout = null;

    this.target = null;
  }
}

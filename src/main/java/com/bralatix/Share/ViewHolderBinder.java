/*
 * Binds the five views of a comment list row into a CommentListAdapter.ViewHolder. The constructor
 * looks up each view by id and assigns it to the holder, and unbind sets those fields to null and
 * drops the holder, so a binder can be unbound only once.
 */
package com.bralatix.Share;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

/**
 * Simple ButterKnife binding
 */

public final class ViewHolderBinder<T extends CommentListAdapter.ViewHolder> implements Unbinder {
  private T holder;

  public ViewHolderBinder(T holder, Finder finder, Object source) {
    this.holder = holder;
    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has another type, so the row layout and the holder fields must match.
    holder.rLayout = finder.findRequiredViewAsType(source, R.id.rlayout, "field 'rLayout'", RelativeLayout.class);
    holder.viewHead = finder.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", UserHeadRelativelayout.class);
    holder.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    T t = this.holder;
    // A null holder means unbind already ran, so a second call throws instead of clearing again.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      t.rLayout = null;
      t.viewHead = null;
      t.tvName = null;
      t.tvTime = null;
      t.tvComment = null;
      this.holder = null;
    }
  }
}

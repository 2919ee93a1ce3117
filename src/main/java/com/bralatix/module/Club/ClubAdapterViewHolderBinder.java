/*
 * Binds and releases the views of one club list row held in a ClubAdapter.ViewHolder. The
 * constructor looks up each required view by resource id through the ButterKnife Finder and stores
 * it in the matching holder field. unbind() sets all those fields back to null and drops the
 * holder reference. Binding must finish before the holder's fields are read, and unbind() works
 * only once per binder.
 */
package com.bralatix.module.Club;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.ble.R;

public final class ClubAdapterViewHolderBinder<T extends ClubAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until unbind() clears it, and that null
   * is how a repeated unbind() is detected.
   */
  private T target;

  public ClubAdapterViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when no view with this id exists in source or the view is not
    // of the given class. The quoted field name is the label used in that failure, so it should
    // match the holder field being assigned.
    target.rLayout = finder.findRequiredViewAsType(source, R.id.rlayout, "field 'rLayout'", RelativeLayout.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", SimpleDraweeView.class);
    target.ivClubLogo = finder.findRequiredViewAsType(source, R.id.iv_club_logo, "field 'ivClubLogo'", SimpleDraweeView.class);
    target.tvClueName = finder.findRequiredViewAsType(source, R.id.tv_clue_name, "field 'tvClueName'", TextView.class);
    target.tvMemberAccount = finder.findRequiredViewAsType(source, R.id.tv_member_account, "field 'tvMemberAccount'", TextView.class);
    target.tvApply = finder.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.tvPresident = finder.findRequiredViewAsType(source, R.id.tv_president, "field 'tvPresident'", TextView.class);
    target.tvVicePresident1 = finder.findRequiredViewAsType(source, R.id.tv_vice_president_1, "field 'tvVicePresident1'", TextView.class);
    target.tvVicePresident2 = finder.findRequiredViewAsType(source, R.id.tv_vice_president_2, "field 'tvVicePresident2'", TextView.class);
    target.tvQQ = finder.findRequiredViewAsType(source, R.id.tv_QQ, "field 'tvQQ'", TextView.class);
    target.tvAnnounce = finder.findRequiredViewAsType(source, R.id.tv_announce, "field 'tvAnnounce'", TextView.class);
    target.tvMember = finder.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.btnMemberAccount = finder.findRequiredViewAsType(source, R.id.btn_member_account, "field 'btnMemberAccount'", TextView.class);
    target.recyclerViewMember = finder.findRequiredViewAsType(source, R.id.recyclerView_member, "field 'recyclerViewMember'", RecyclerView.class);
    target.ivTagOfficial = finder.findRequiredViewAsType(source, R.id.iv_tag_official, "field 'ivTagOfficial'", ImageView.class);
    target.ivTagMember = finder.findRequiredViewAsType(source, R.id.iv_tag_member, "field 'ivTagMember'", ImageView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second call throws rather than passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field means the holder no longer references this row's views after unbinding.
    target.rLayout = null;
    target.cardView = null;
    target.ivPicture = null;
    target.ivClubLogo = null;
    target.tvClueName = null;
    target.tvMemberAccount = null;
    target.tvApply = null;
    target.tvPresident = null;
    target.tvVicePresident1 = null;
    target.tvVicePresident2 = null;
    target.tvQQ = null;
    target.tvAnnounce = null;
    target.tvMember = null;
    target.btnMemberAccount = null;
    target.recyclerViewMember = null;
    target.ivTagOfficial = null;
    target.ivTagMember = null;

    // Dropping the holder reference releases it and arms the null check above for any repeated
    // call.
    this.target = null;
  }
}

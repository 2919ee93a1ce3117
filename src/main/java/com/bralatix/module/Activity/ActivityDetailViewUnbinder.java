/*
 * Binds the detail screen's views into fields of the target activity and wires click handling,
 * then undoes both in unbind. The constructor looks up each required view by id through the
 * Finder, casts it to the field's type and stores it on the target. For clickable views it also
 * keeps the raw View in a private field and attaches a listener built with the target. unbind
 * clears the target's view fields, detaches every listener and drops the target, so it must follow
 * construction and may run only once.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.util.X5WebView;

public final class ActivityDetailViewUnbinder<T extends ActivityDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private T target;

  /**
   * Each private View field below holds a clicked view only so unbind can remove its listener.
   */
  private View tvAddressView;

  private View tvConfirmView;

  private View ivEditView;

  private View tvRouteView;

  private View llayoutMemberView;

  private View ivAddressView;

  private View llayoutLikeView;

  private View llayoutCommentView;

  private View tvCommentWriteView;

  private View ivCommentWriteView;

  private View ivRouteView;

  public ActivityDetailViewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for every view that is both assigned and clicked, or only clicked.
    View view;
    // findRequiredViewAsType looks up the id in source and casts it to the given class; the quoted
    // description names the field in the error raised when the view is missing or of the wrong
    // type.
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.rlayoutUserHead = finder.findRequiredViewAsType(source, R.id.rlayout_user_head, "field 'rlayoutUserHead'", UserHeadRelativelayout.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserGender'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind and then given a listener, so the field and the listener refer to the same view.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // AddressClickListener forwards debounced clicks to target.onClick with this view.
    view.setOnClickListener(new AddressClickListener(target));
    target.llayoutCoin = finder.findRequiredViewAsType(source, R.id.llayout_coin, "field 'llayoutCoin'", LinearLayout.class);
    target.tvCoin = finder.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvMember = finder.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.recyclerViewMember = finder.findRequiredViewAsType(source, R.id.recyclerView_member, "field 'recyclerViewMember'", RecyclerView.class);
    target.webviewDescription = finder.findRequiredViewAsType(source, R.id.webview_description, "field 'webviewDescription'", X5WebView.class);
    target.ivLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeAmount = finder.findRequiredViewAsType(source, R.id.tv_like_amount, "field 'tvLikeAmount'", TextView.class);
    target.tvCommentAmount = finder.findRequiredViewAsType(source, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new ActivityDetailClickListener1(target));
    target.recyclerViewComment = finder.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llayoutCommentWrite = finder.findRequiredViewAsType(source, R.id.llayout_comment_write, "field 'llayoutCommentWrite'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new ActivityDetailClickListener2(target));
    view = finder.findRequiredView(source, R.id.tv_route, "field 'tvRoute' and method 'onClick'");
    target.tvRoute = finder.castView(view, R.id.tv_route, "field 'tvRoute'", TextView.class);
    tvRouteView = view;
    view.setOnClickListener(new ActivityDetailClickListener3(target));
    target.llayoutRoute = finder.findRequiredViewAsType(source, R.id.llayout_route, "field 'llayoutRoute'", LinearLayout.class);
    // From here on the views are click targets only: no target field is set, just the private
    // reference and a listener.
    view = finder.findRequiredView(source, R.id.llayout_member, "method 'onClick'");
    llayoutMemberView = view;
    view.setOnClickListener(new ActivityDetailClickListener4(target));
    view = finder.findRequiredView(source, R.id.iv_address, "method 'onClick'");
    ivAddressView = view;
    view.setOnClickListener(new ActivityDetailClickListener5(target));
    view = finder.findRequiredView(source, R.id.llayout_like, "method 'onClick'");
    llayoutLikeView = view;
    view.setOnClickListener(new ActivityDetailClickListener6(target));
    view = finder.findRequiredView(source, R.id.llayout_comment, "method 'onClick'");
    llayoutCommentView = view;
    view.setOnClickListener(new ActivityDetailClickListener7(target));
    view = finder.findRequiredView(source, R.id.tv_comment_write, "method 'onClick'");
    tvCommentWriteView = view;
    view.setOnClickListener(new ActivityDetailClickListener8(target));
    view = finder.findRequiredView(source, R.id.iv_comment_write, "method 'onClick'");
    ivCommentWriteView = view;
    // The comment-write icon and the route icon use listener classes from this package, each
    // calling target.onClick with the clicked view.
    view.setOnClickListener(new CommentWriteClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_route, "method 'onClick'");
    ivRouteView = view;
    view.setOnClickListener(new RouteClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's view fields drops its references to the layout; later reads of these
    // fields on the target see null.
    target.ivPicture = null;
    target.rlayoutUserHead = null;
    target.tvUserName = null;
    target.ivUserGender = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.llayoutCoin = null;
    target.tvCoin = null;
    target.tvMember = null;
    target.recyclerViewMember = null;
    target.webviewDescription = null;
    target.ivLike = null;
    target.tvLikeAmount = null;
    target.tvCommentAmount = null;
    target.tvConfirm = null;
    target.recyclerViewComment = null;
    target.scrollView = null;
    target.llayoutCommentWrite = null;
    target.ivEdit = null;
    target.tvRoute = null;
    target.llayoutRoute = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // listeners that reference the target.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvRouteView.setOnClickListener(null);
    tvRouteView = null;
    llayoutMemberView.setOnClickListener(null);
    llayoutMemberView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
    llayoutLikeView.setOnClickListener(null);
    llayoutLikeView = null;
    llayoutCommentView.setOnClickListener(null);
    llayoutCommentView = null;
    tvCommentWriteView.setOnClickListener(null);
    tvCommentWriteView = null;
    ivCommentWriteView.setOnClickListener(null);
    ivCommentWriteView = null;
    ivRouteView.setOnClickListener(null);
    ivRouteView = null;

    // Marks this unbinder as used; see the check at the start of unbind.
    this.target = null;
  }
}

/*
 * Binds the publish screen's views to a PublishActivity: an image, the title, address and
 * start-time labels, and the member count, cost and address inputs. Four views also get a
 * debouncing click listener that forwards to the target's onClick. Those views are kept here so
 * unbind can detach their listeners. unbind nulls every target field, then clears the listeners
 * and the target, so it can run only once.
 */
package com.bralatix.module.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class PublishActivityUnbinder<T extends PublishActivity> implements Unbinder {
  private T target;

  private View addressView;

  private View addPictureView;

  private View addressIconView;

  private View startTimeView;

  public PublishActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.edtTitle = finder.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // tvAddress is both a target field and a click source, so the found view is cast for the field
    // and also stored for unbind.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new PublishAddressClickListener(target));
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.edtMemberAmount = finder.findRequiredViewAsType(source, R.id.edt_member_amount, "field 'edtMemberAmount'", EditText.class);
    target.edtCost = finder.findRequiredViewAsType(source, R.id.edt_cost, "field 'edtCost'", EditText.class);
    target.edtAddress = finder.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    // The picture button, the address icon and the start-time row have no target field, so the
    // references held here are the only way unbind reaches them.
    view = finder.findRequiredView(source, R.id.btn_add_picture, "method 'onClick'");
    addPictureView = view;
    view.setOnClickListener(new PublishAddPictureClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_address, "method 'onClick'");
    addressIconView = view;
    view.setOnClickListener(new PublishIconAddressClickListener(target));
    view = finder.findRequiredView(source, R.id.llayout_start_time, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new PublishStartTimeClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A repeated unbind ends here, because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;
    target.edtTitle = null;
    target.tvAddress = null;
    target.tvStartTime = null;
    target.edtMemberAmount = null;
    target.edtCost = null;
    target.edtAddress = null;

    addressView.setOnClickListener(null);
    addressView = null;
    addPictureView.setOnClickListener(null);
    addPictureView = null;
    addressIconView.setOnClickListener(null);
    addressIconView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;

    this.target = null;
  }
}

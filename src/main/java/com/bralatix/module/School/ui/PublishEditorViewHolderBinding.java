/*
 * Binds SchoolClassMainActivity.ViewHolder to its layout. The constructor looks up four required
 * views by id under source and stores them in the holder's fields. unbind sets those fields to
 * null again so the holder stops referencing the views.
 */
package com.bralatix.module.School.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class PublishEditorViewHolderBinding<T extends SchoolClassMainActivity.ViewHolder> implements Unbinder {
  private T target;

  public PublishEditorViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPublish = finder.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvPublish = null;
    target.mEtContent = null;
    target.mIvClose = null;

    this.target = null;
  }
}

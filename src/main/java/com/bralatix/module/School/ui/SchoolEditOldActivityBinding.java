/*
 * Binds SchoolEditOldActivity's views by id from source into the activity's fields. It also wires
 * four of them to debounced listeners that call onViewClicked: the sort text, the gallery image,
 * the camera image and the post button. The four clickable views are also kept here so that unbind
 * can work in order. unbind sets the activity's fields to null, detaches those listeners, and then
 * marks the binding as cleared. A second unbind throws.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.School.editor.SortRichEditor;

public final class SchoolEditOldActivityBinding<T extends SchoolEditOldActivity> implements Unbinder {
  private T target;

  /**
   * Kept only so unbind can detach the sort listener. galleryView, cameraView and postsView do the
   * same for their own listeners.
   */
  private View sortView;

  private View galleryView;

  private View cameraView;

  private View postsView;

  public SchoolEditOldActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvPicker = finder.findRequiredViewAsType(source, R.id.tv_picker, "field 'mTvPicker'", TextView.class);
    // A view that gets a listener is found untyped first and then cast, so the same View can
    // receive setOnClickListener. A missing id or a wrong type makes ButterKnife throw.
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onViewClicked'");
    target.mTvSort = finder.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new SortClickListener(target));
    target.mRelayTitle = finder.findRequiredViewAsType(source, R.id.relay_title, "field 'mRelayTitle'", RelativeLayout.class);
    // The richEditor view in the layout must be a SortRichEditor, or the typed lookup throws.
    target.mRichEditor = finder.findRequiredViewAsType(source, R.id.richEditor, "field 'mRichEditor'", SortRichEditor.class);
    target.mIv1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'mIvGallery' and method 'onViewClicked'");
    target.mIvGallery = finder.castView(view, R.id.iv_gallery, "field 'mIvGallery'", ImageView.class);
    galleryView = view;
    view.setOnClickListener(new GalleryClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onViewClicked'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new CameraClickListener(target));
    view = finder.findRequiredView(source, R.id.btn_posts, "field 'mBtnPosts' and method 'onViewClicked'");
    target.mBtnPosts = finder.castView(view, R.id.btn_posts, "field 'mBtnPosts'", Button.class);
    postsView = view;
    view.setOnClickListener(new PostsClickListener(target));
    target.mRelayOption = finder.findRequiredViewAsType(source, R.id.relay_option, "field 'mRelayOption'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a second call fail instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPicker = null;
    target.mTvSort = null;
    target.mRelayTitle = null;
    target.mRichEditor = null;
    target.mIv1 = null;
    target.mIvGallery = null;
    target.mIvCamera = null;
    target.mBtnPosts = null;
    target.mRelayOption = null;

    // Removing each listener drops its reference to the activity.
    sortView.setOnClickListener(null);
    sortView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    postsView.setOnClickListener(null);
    postsView = null;

    this.target = null;
  }
}

/*
 * Fills ActivityFragment's view fields by resource id. It also routes clicks on the cancel-search
 * and search views through CancelSearchClickListener and SearchClickListener to the fragment's
 * onClick. The constructor keeps those two views in private fields so unbind can detach their
 * listeners later. unbind nulls the fragment's fields, removes both listeners and clears target. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFragmentBinding<T extends ActivityFragment> implements Unbinder {
  private T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View cancelSearchView;

  private View searchView;

  public ActivityFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each quoted description goes into Finder's error message if the required view is missing
    // from the layout.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'layoutRecyclerviewRefresh'", SmartRefreshLayout.class);
    target.llayoutSearch = finder.findRequiredViewAsType(source, R.id.llayout_search, "field 'llayoutSearch'", LinearLayout.class);
    target.edtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The view is looked up once and then used for the typed field, the stored reference and the
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_cancle_search, "field 'tvCancleSearch' and method 'onClick'");
    target.tvCancleSearch = finder.castView(view, R.id.tv_cancle_search, "field 'tvCancleSearch'", TextView.class);
    cancelSearchView = view;
    view.setOnClickListener(new CancelSearchClickListener(target));
    view = finder.findRequiredView(source, R.id.rlayout_search, "field 'rlayoutSearch' and method 'onClick'");
    target.rlayoutSearch = finder.castView(view, R.id.rlayout_search, "field 'rlayoutSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new SearchClickListener(target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated calls fail here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layoutRecyclerviewRefresh = null;
    target.llayoutSearch = null;
    target.edtSearch = null;
    target.tvCancleSearch = null;
    target.rlayoutSearch = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Clearing target is what marks the bindings as released for the check above.
    this.target = null;
  }
}

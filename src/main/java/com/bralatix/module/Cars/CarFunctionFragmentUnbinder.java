/*
 * Binds CarFunctionFragment's views and clicks and later releases them, following the Butter Knife
 * binder pattern. The constructor resolves three required views into the fragment's fields. It
 * hooks the back and search-again views to debounced listeners that both call
 * fragment.onViewClicked. unbind undoes this once: it nulls the fields, detaches both listeners
 * and drops the target. A second call throws IllegalStateException.
 */
package com.bralatix.module.Cars;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class CarFunctionFragmentUnbinder<T extends CarFunctionFragment> implements Unbinder {
	
	private T	target;
	private View	backView;
	private View	searchAgainView;
	
	public CarFunctionFragmentUnbinder(T target, Finder finder, Object source) {
		this.target = target;
		
		target.mFunctionRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_function,
				"field 'mFunctionRecyclerView'", RecyclerView.class);
		target.mCarSettingFlayout = finder.findRequiredViewAsType(source, R.id.flayout_car_setting,
				"field 'mCarSettingFlayout'", FrameLayout.class);
		target.mFunctionLlayout = finder.findRequiredViewAsType(source, R.id.llayout_function, "field 'mFunctionLlayout'",
				LinearLayout.class);
		
		// The string passed here is used by Butter Knife only to describe the binding in the error
		// thrown when the view is missing.
		backView = finder.findRequiredView(source, R.id.iv_car_new_back, "method 'onViewClicked'");
		backView.setOnClickListener(new BackClickListener3(target));
		searchAgainView = finder.findRequiredView(source, R.id.ll_car_search_again, "method 'onViewClicked'");
		searchAgainView.setOnClickListener(new SearchAgainClickListener2(target));
	}
	
	@Override
	public final void unbind() {
		T target = this.target;
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		
		target.mFunctionRecyclerView = null;
		target.mCarSettingFlayout = null;
		target.mFunctionLlayout = null;
		
		backView.setOnClickListener(null);
		backView = null;
		searchAgainView.setOnClickListener(null);
		searchAgainView = null;
		this.target = null;
	}
}
